/*
 * Reads and writes RangeFilter as a JSON object with from, name and to. name must be present and
 * non-null, or a JsonDataException is thrown. from has no default, so an absent from and an
 * explicit null both give null. to has a default, so a flag records whether its key appeared.
 * Writing emits all three keys in a fixed order.
 */
package ie.bravaza.dschapi.models.search.parameters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RangeFilterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RangeFilter>() {
  /**
   * selectName returns positions in this list, matching when branches 0 to 2 below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "name", "to")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "from")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  override fun toString(): String = "GeneratedJsonAdapter(RangeFilter)"

  override fun fromJson(reader: JsonReader): RangeFilter {
    var from: String? = null
    var name: String? = null
    var to: String? = null
    var to_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // from needs no presence flag, because RangeFilter gives it no default and the
          // constructor receives it directly, null or not.
          from = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          // An explicit "name": null fails immediately with its JSON path.
          if (name == null) {
            throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
          }
        }
        2 -> {
          to = nullableStringAdapter.fromJson(reader)
          to_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached when the name key never appeared, since a present null has already thrown.
    if (name == null) {
      throw JsonDataException("Required property 'name' missing at ${reader.path}")
    }
    // For example, {"name":"price","from":"100"} gives from "100" and name "price", with to left
    // at its default because to_set stays false.
    val result = RangeFilter(
        from = from,
        name = name
    )
    return result.copy(
        to = if (to_set) to else result.to
    )
  }

  /**
   * Writing a null RangeFilter throws; use nullSafe when null must be written.
   */
  override fun toJson(writer: JsonWriter, value: RangeFilter?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    nullableStringAdapter.toJson(writer, value.from)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("to")
    nullableStringAdapter.toJson(writer, value.to)
    writer.endObject()
  }
}
