/*
 * Converts SavedSearchItem to and from JSON objects with Moshi, treating all five properties as
 * required and non-null. fromJson reads keys in any order and rejects a JSON null for a known key
 * as soon as it is decoded. After the object ends, it throws if any property never appeared.
 * toJson writes the five properties in a fixed order through the same delegate adapters.
 */
package ie.bravaza.dschapi.models.search.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SavedSearchItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SavedSearchItem>() {
  /**
   * Indices 0 to 4 in this table are the branch numbers in fromJson, so the order here must match
   * the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "description", "frequency",
      "name", "search")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val saveSearchFrequencyAdapter: JsonAdapter<SaveSearchFrequency> =
      moshi.adapter(SaveSearchFrequency::class.java, emptySet(), "frequency")

  private val searchApiRequestBodyAdapter: JsonAdapter<SearchApiRequestBody> =
      moshi.adapter(SearchApiRequestBody::class.java, emptySet(), "search")

  override fun toString(): String = "GeneratedJsonAdapter(SavedSearchItem)"

  override fun fromJson(reader: JsonReader): SavedSearchItem {
    // Locals start null to mean that a key has not been seen yet. The constructor call at the end
    // turns any local that is still null into a missing-property error.
    var id: Int? = null
    var description: String? = null
    var frequency: SaveSearchFrequency? = null
    var name: String? = null
    var search: SearchApiRequestBody? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader)
          // Rejects an explicit null immediately and reports the reader's current path, so {"id":
          // null} fails even if id appeared earlier with a value.
          if (id == null) {
            throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
          }
        }
        1 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw JsonDataException("Non-null value 'description' was null at ${reader.path}")
          }
        }
        2 -> {
          frequency = saveSearchFrequencyAdapter.fromJson(reader)
          if (frequency == null) {
            throw JsonDataException("Non-null value 'frequency' was null at ${reader.path}")
          }
        }
        3 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
          }
        }
        4 -> {
          search = searchApiRequestBodyAdapter.fromJson(reader)
          if (search == null) {
            throw JsonDataException("Non-null value 'search' was null at ${reader.path}")
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole value, nested content included, so extra fields in the JSON never
          // cause a failure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each elvis throw fires for a key that never appeared. For example, an object with only id
    // and name fails on description, the first missing property that is checked.
    return SavedSearchItem(
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        description = description ?: throw JsonDataException(
            "Required property 'description' missing at ${reader.path}"),
        frequency = frequency ?: throw JsonDataException(
            "Required property 'frequency' missing at ${reader.path}"),
        name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
        search = search ?: throw JsonDataException(
            "Required property 'search' missing at ${reader.path}")
    )
  }

  /**
   * Reads description through the open property, so if a subclass overrides description, the
   * overriding value is what gets written.
   */
  override fun toJson(writer: JsonWriter, value: SavedSearchItem?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("frequency")
    saveSearchFrequencyAdapter.toJson(writer, value.frequency)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("search")
    searchApiRequestBodyAdapter.toJson(writer, value.search)
    writer.endObject()
  }
}
