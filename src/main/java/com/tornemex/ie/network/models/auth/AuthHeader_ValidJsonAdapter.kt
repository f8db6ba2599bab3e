/*
 * Reads and writes AuthHeader.Valid as a JSON object with a single required token string; other
 * keys are skipped.
 */
package com.tornemex.ie.network.models.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthHeader_ValidJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthHeader.Valid>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")


  /**
   * Capacity 38 matches GeneratedJsonAdapter(AuthHeader.Valid): 21 + 16 + 1 characters.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("AuthHeader.Valid").append(')')
  }

  /**
   * A JSON null token throws at once through unexpectedNull, while an absent token throws
   * missingProperty after the object closes; if token appears twice, the last value wins.
   */
  override fun fromJson(reader: JsonReader): AuthHeader.Valid {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          token = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("token", "token", reader)
        }
      }
    }
    reader.endObject()
    return AuthHeader.Valid(
      token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  /**
   * Writes exactly one name, token, so the output can be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: AuthHeader.Valid?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
