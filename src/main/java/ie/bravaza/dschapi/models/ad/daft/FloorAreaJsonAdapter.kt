/*
 * Converts a FloorArea to and from a JSON object with "unit" and "value" keys, handing each field
 * to an adapter taken from the supplied Moshi. fromJson accepts the keys in any order, skips
 * unknown ones, and rejects a null or missing field with JsonDataException. toJson writes both
 * keys in a fixed order and refuses a null FloorArea.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FloorAreaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FloorArea>() {
  /**
   * selectName returns the index of the matched name in this list, so "unit" is branch 0 and
   * "value" is branch 1 in fromJson, and the two must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("unit", "value")

  private val unitAdapter: JsonAdapter<Unit> = moshi.adapter(Unit::class.java, emptySet(), "unit")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("FloorArea").append(')') }

  public override fun fromJson(reader: JsonReader): FloorArea {
    var unit: Unit? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once rather than being treated as an absent key.
        0 -> unit = unitAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'unit' was null at " + reader.path)
        1 -> value_ = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'value_' was null at " + reader.path)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Either key that never appeared in the object fails here, after the whole object has been
    // consumed.
    return FloorArea(
        unit ?: throw JsonDataException("Required property 'unit' missing at " + reader.path),
        value_ ?: throw JsonDataException("Required property 'value_' missing at " + reader.path)
    )

  }

  public override fun toJson(writer: JsonWriter, value: FloorArea?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unit")
    unitAdapter.toJson(writer, value.unit)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
