/*
 * Converts a ValidationResponse to and from a JSON object with the keys code, field, message,
 * status and statusMessage. fromJson matches each name against a fixed option list by index and
 * keeps the parsed values in locals. It then builds a default ValidationResponse and assigns only
 * the fields whose keys appeared, so absent keys keep the class's own defaults. toJson always
 * writes all five keys, including null strings.
 */
package ie.bravaza.dschapi.models.donedeal.validation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValidationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationResponse>() {
  /**
   * The order of these names fixes the indices 0 to 4 matched by the when branches in fromJson, so
   * reordering them would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code",
      "field", "message", "status", "statusMessage")

  /**
   * code is read as a non-null Int, so an explicit JSON null for it throws JsonDataException
   * instead of being stored.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "code")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "field")

  override fun toString(): String = "GeneratedJsonAdapter(ValidationResponse)"

  override fun fromJson(reader: JsonReader): ValidationResponse {
    var result0: Int? = null
    var result2: String? = null
    var result3: String? = null
    var result4: String? = null
    var result5: String? = null
    // These flags tell a key sent as null apart from a key never sent: {"field":null} sets field
    // to null, while a missing field key leaves the default untouched.
    var isSet1: Boolean = false
    var isSet2: Boolean = false
    var isSet3: Boolean = false
    var isSet4: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = intAdapter.fromJson(reader)
              ?: throw JsonDataException("Non-null value 'code' was null at ${reader.path}")
        }
        1 -> {
          result2 = nullableStringAdapter.fromJson(reader)
          isSet1 = true
        }
        2 -> {
          result3 = nullableStringAdapter.fromJson(reader)
          isSet2 = true
        }
        3 -> {
          result4 = nullableStringAdapter.fromJson(reader)
          isSet3 = true
        }
        4 -> {
          result5 = nullableStringAdapter.fromJson(reader)
          isSet4 = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well, or the next selectName call would land on it
          // instead of on a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = ValidationResponse()
    // code needs no flag, because a null local can only mean the key was absent, since a JSON null
    // already threw above.
    result0?.let { result.code = it }
    if (isSet1) {
      result.field = result2
    }
    if (isSet2) {
      result.message = result3
    }
    if (isSet3) {
      result.status = result4
    }
    if (isSet4) {
      result.statusMessage = result5
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: ValidationResponse?) {
    // Null values are rejected here and not written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("field")
    nullableStringAdapter.toJson(writer, value.field)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("statusMessage")
    nullableStringAdapter.toJson(writer, value.statusMessage)
    writer.endObject()
  }
}
