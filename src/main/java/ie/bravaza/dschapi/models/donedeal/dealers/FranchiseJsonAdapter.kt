/*
 * Reads and writes Franchise as a JSON object holding display and value strings and an integer
 * count, using adapters fetched from the given Moshi. Parsing starts from a default Franchise and
 * copies in each recognised key, so absent keys keep their defaults and unknown keys are skipped.
 */
package ie.bravaza.dschapi.models.donedeal.dealers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FranchiseJsonAdapter(moshi: Moshi) : JsonAdapter<Franchise>() {

  /**
   * Positions 0, 1 and 2 in this list are the indices the when branches in fromJson match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("display", "value", "count")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "display")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "count")

  override fun toString(): String = "GeneratedJsonAdapter(Franchise)"

  override fun fromJson(reader: JsonReader): Franchise {
    var result: Franchise = Franchise()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = result.copy(display = nullableStringAdapter.fromJson(reader))
        1 -> result = result.copy(value = nullableStringAdapter.fromJson(reader))
        // count cannot be null, so a JSON null here raises JsonDataException carrying the reader's
        // current path instead of being stored.
        2 -> result = result.copy(count = intAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'count' was null at ${reader.path}"))
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return result
  }

  override fun toJson(writer: JsonWriter, value: Franchise?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display")
    nullableStringAdapter.toJson(writer, value.display)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value.value)
    writer.name("count")
    // count is written through intAdapter as a plain JSON number.
    intAdapter.toJson(writer, value.count)
    writer.endObject()
  }
}
