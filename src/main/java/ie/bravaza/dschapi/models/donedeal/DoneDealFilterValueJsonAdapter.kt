/*
 * Converts DoneDealFilterValue to and from JSON objects keyed id, valueType, value and
 * displayName. fromJson collects each known key into a local and skips unknown keys. It then
 * builds the object from those locals, and the class defaults fill any key that was absent. toJson
 * always writes all four keys.
 */
package ie.bravaza.dschapi.models.donedeal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DoneDealFilterValueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DoneDealFilterValue>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "valueType",
      "value",
      "displayName")

  /**
   * id uses a primitive int adapter, so a JSON null for it fails with JsonDataException instead of
   * being stored.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "valueType")

  override fun toString(): String = "GeneratedJsonAdapter(DoneDealFilterValue)"

  override fun fromJson(reader: JsonReader): DoneDealFilterValue {
    // id is held as a nullable Int, so null here means the key never appeared. The three strings
    // need separate set flags because null is also a legal value for them.
    var id: Int? = null
    var valueType: String? = null
    var value: String? = null
    var displayName: String? = null
    var valueType_set = false
    var value_set = false
    var displayName_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        }
        1 -> {
          valueType = nullableStringAdapter.fromJson(reader)
          valueType_set = true
        }
        2 -> {
          value = nullableStringAdapter.fromJson(reader)
          value_set = true
        }
        3 -> {
          displayName = nullableStringAdapter.fromJson(reader)
          displayName_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A default instance supplies the fallbacks: an absent id becomes 0 and an absent string keeps
    // the default null. For example, {"value":"x"} gives id 0 and value x.
    val result = DoneDealFilterValue()
    return DoneDealFilterValue(
        id ?: result.id,
        if (valueType_set) valueType else result.valueType,
        if (value_set) value else result.value,
        if (displayName_set) displayName else result.displayName)
  }

  override fun toJson(writer: JsonWriter, value: DoneDealFilterValue?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("valueType")
    nullableStringAdapter.toJson(writer, value.valueType)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value.value)
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value.displayName)
    writer.endObject()
  }
}
