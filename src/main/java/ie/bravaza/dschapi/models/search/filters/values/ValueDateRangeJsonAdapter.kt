/*
 * Converts ValueDateRange to and from a two-key JSON object whose keys are "type" and "value",
 * both read and written as strings. fromJson rejects an explicit null for either key immediately,
 * and rejects a missing key once the object has been read. Unknown keys are ignored, and a
 * repeated key keeps its last value. toJson always writes both keys and refuses a null
 * ValueDateRange.
 */
package ie.bravaza.dschapi.models.search.filters.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ValueDateRangeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ValueDateRange>() {
  /**
   * Index 0 is "type" and index 1 is "value", matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  @Suppress("DEPRECATION")
  @OptIn(ExperimentalStdlibApi::class)
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ValueDateRange").append(')')
  }

  override fun fromJson(reader: JsonReader): ValueDateRange {
    var type: String? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            type = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'type' was null at ${reader.path}")
        }
        1 -> {
            value_ = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'value_' was null at ${reader.path}")
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There is no default to fall back on, so {"type": "x"} alone fails here with a missing
    // 'value_' error. The message uses the local variable name, not the JSON key.
    return ValueDateRange(
        type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}"),
        value = value_ ?: throw JsonDataException("Required property 'value_' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value_: ValueDateRange?) {
    // Wrap this adapter with nullSafe() to write a null ValueDateRange as JSON null.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
