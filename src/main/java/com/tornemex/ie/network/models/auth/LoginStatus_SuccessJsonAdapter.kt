/*
 * Reads and writes LoginStatus.Success as a JSON object whose only field is the "jsonWebToken"
 * string, using a String adapter obtained from the supplied Moshi. Other keys are discarded while
 * reading, and the token must be present and non-null or fromJson throws.
 */
package com.tornemex.ie.network.models.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class LoginStatus_SuccessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginStatus.Success>() {
  private val options: JsonReader.Options = JsonReader.Options.of("jsonWebToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "jsonWebToken")

  /**
   * 41 = 21 prefix characters + 19 for "LoginStatus.Success" + 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LoginStatus.Success").append(')') }

  public override fun fromJson(reader: JsonReader): LoginStatus.Success {
    var jsonWebToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> jsonWebToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "jsonWebToken", "jsonWebToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so that the reader lands on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoginStatus.Success(
        jsonWebToken = jsonWebToken ?: throw Util.missingProperty("jsonWebToken", "jsonWebToken",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LoginStatus.Success?): Unit {
    // toJson rejects null; a nullSafe() wrapper writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jsonWebToken")
    stringAdapter.toJson(writer, value_.jsonWebToken)
    writer.endObject()
  }
}
