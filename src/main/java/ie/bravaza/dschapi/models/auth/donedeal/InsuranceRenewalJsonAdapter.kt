/*
 * Moshi adapter for InsuranceRenewal that maps the JSON keys "displayText" and "value" to the two
 * properties of the same names. fromJson collects both keys from the object in any order and skips
 * others. It then returns a copy of a default instance with the supplied values. toJson writes
 * both keys.
 */
package ie.bravaza.dschapi.models.auth.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InsuranceRenewalJsonAdapter(moshi: Moshi) :
  JsonAdapter<InsuranceRenewal>() {
  /**
   * Index 0 selects displayText and index 1 selects value in fromJson, so this order and the when
   * branches must agree.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("displayText", "value")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "displayText")

  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("InsuranceRenewal").append(')')
  }

  override fun fromJson(reader: JsonReader): InsuranceRenewal {
    var displayText: String? = null
    // Set flags separate a missing key, which keeps the constructor default, from an explicit
    // null, which is stored; for example, {"value":null} gives valueSet true and value null.
    var displayTextSet = false
    var value: String? = null
    var valueSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          displayText = nullableStringAdapter.fromJson(reader)
          displayTextSet = true
        }
        1 -> {
          value = nullableStringAdapter.fromJson(reader)
          valueSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val instance = InsuranceRenewal()
    return instance.copy(
        displayText = if (displayTextSet) displayText else instance.displayText,
        value = if (valueSet) value else instance.value
    )
  }

  override fun toJson(writer: JsonWriter, value: InsuranceRenewal?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayText")
    nullableStringAdapter.toJson(writer, value.displayText)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
