/*
 * Converts between LoginStatus.InvalidCredentials and a JSON object whose single field is the
 * "message" string, reading with fromJson and writing with toJson through one String adapter taken
 * from the supplied Moshi. Unknown keys are skipped on read, and a null or absent message makes
 * the read throw.
 */
package com.tornemex.ie.network.models.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class LoginStatus_InvalidCredentialsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginStatus.InvalidCredentials>() {
  /**
   * selectName returns 0 for "message" and -1 for any other name, which is what the when branches
   * in fromJson match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "message")

  /**
   * Capacity 52 is the exact length: 21 characters of prefix, 30 of the type name and one closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("LoginStatus.InvalidCredentials").append(')') }

  public override fun fromJson(reader: JsonReader): LoginStatus.InvalidCredentials {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key repeats, the later value overwrites the earlier one.
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoginStatus.InvalidCredentials(
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LoginStatus.InvalidCredentials?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
