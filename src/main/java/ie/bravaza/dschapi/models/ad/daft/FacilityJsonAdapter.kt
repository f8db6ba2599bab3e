/*
 * Reads and writes Facility as a JSON object with the string keys key and name, both required and
 * non-null. fromJson rejects an explicit null as it reads each value and rejects a missing key
 * once the object closes; unknown keys are skipped. toJson always writes both keys, key first.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FacilityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Facility>() {
  /**
   * selectName returns 0 for key and 1 for name, and these indices are the branch labels in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  override fun toString(): String = "GeneratedJsonAdapter(Facility)"

  override fun fromJson(reader: JsonReader): Facility {
    var key: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'key' was null at ${reader.path}")
        1 -> name = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'name' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing property throws on its own, key first, so an object lacking both keys reports
    // only key.
    return Facility(
        key = key ?: throw JsonDataException("Required property 'key' missing at ${reader.path}"),
        name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: Facility?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
