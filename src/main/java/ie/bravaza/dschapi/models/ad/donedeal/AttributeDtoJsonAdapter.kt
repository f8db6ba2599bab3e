/*
 * Converts AttributeDto to and from JSON objects with Moshi. fromJson walks the object's keys,
 * matches "name" and "value" through a prebuilt options table, skips any other key, and then
 * builds the result. toJson writes the name key and then the value key, passing each string to the
 * same nullable string adapter.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AttributeDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AttributeDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AttributeDto").append(')')
  }

  override fun fromJson(reader: JsonReader): AttributeDto? {
    var name: String? = null
    var value: String? = null
    reader.beginObject()
    var name_set = false
    var value_set = false

    while (reader.hasNext()) {
      // selectName returns 0 for "name", 1 for "value" or -1 for any other key, following the
      // order in options.
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          name_set = true
        }
        1 -> {
          value = nullableStringAdapter.fromJson(reader)
          value_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A default-constructed instance supplies the value of any key missing from the JSON. The _set
    // flags tell a missing key apart from an explicit null, although both defaults here are null.
    val result = AttributeDto()
    return AttributeDto(
      name = if (name_set) name else result.name,
      value = if (value_set) value else result.value
    )
  }

  override fun toJson(writer: JsonWriter, value_: AttributeDto?) {
    // Null input throws instead of writing a JSON null, so callers needing nulls wrap the adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
