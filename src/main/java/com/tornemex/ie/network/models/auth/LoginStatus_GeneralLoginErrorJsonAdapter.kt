/*
 * Reads and writes LoginStatus.GeneralLoginError as a JSON object with one optional message
 * string, skipping any other keys.
 */
package com.tornemex.ie.network.models.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoginStatus_GeneralLoginErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoginStatus.GeneralLoginError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")


  /**
   * Capacity 51 matches GeneratedJsonAdapter(LoginStatus.GeneralLoginError): 21 + 29 + 1
   * characters.
   */
  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("LoginStatus.GeneralLoginError").append(')')
  }

  /**
   * No key is required: an absent message and a JSON null both leave message null, so {} decodes
   * to GeneralLoginError(null).
   */
  override fun fromJson(reader: JsonReader): LoginStatus.GeneralLoginError {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return LoginStatus.GeneralLoginError(
      message = message
    )
  }

  /**
   * A null message goes to nullableStringAdapter, and whether the message name then appears
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: LoginStatus.GeneralLoginError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
