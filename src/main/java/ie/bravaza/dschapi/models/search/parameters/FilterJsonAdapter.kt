/*
 * Maps a Filter to and from a JSON object holding name and values. fromJson fills two nullable
 * locals while walking the object and ignores unrecognised keys. It rejects explicit nulls and
 * missing keys with JsonDataException. toJson emits name, then values, using the string and
 * string-list adapters obtained from the Moshi instance.
 */
package ie.bravaza.dschapi.models.search.parameters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FilterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Filter>() {
  /**
   * selectName returns 0 for name, 1 for values and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "values")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "values")

  override fun toString(): String = buildString(24) {
      append("GeneratedJsonAdapter(").append("Filter").append(')') }

  override fun fromJson(reader: JsonReader): Filter {
    var name: String? = null
    var values: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'name' was null at ${reader.path}")
        // An empty array is accepted and yields an empty list; only null is rejected.
        1 -> values = listOfStringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'values' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For the input {"name":"a"}, this throws a missing-values error after the object is closed.
    return Filter(
        name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
        values = values ?: throw JsonDataException(
            "Required property 'values' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value_: Filter?) {
    // Refusing null means every object written has both keys.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("values")
    listOfStringAdapter.toJson(writer, value_.values)
    writer.endObject()
  }
}
