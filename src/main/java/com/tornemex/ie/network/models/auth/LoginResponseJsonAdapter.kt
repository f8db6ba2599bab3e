/*
 * Converts LoginResponse to and from JSON using the snake_case names from its @Json annotations.
 * fromJson collects the six values into nullable locals and rejects JSON nulls as they are read.
 * It then requires all six before calling the constructor. toJson writes the same six names in the
 * same order, and error messages name both the Kotlin property and the JSON key.
 */
package com.tornemex.ie.network.models.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResponse>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is access_token through 5 for
   * id_token.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "token_type",
      "expires_in", "refresh_token", "refresh_expires_in", "id_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "accessTokenExpiresIn")


  /**
   * Capacity 35 matches GeneratedJsonAdapter(LoginResponse): 21 + 13 + 1 characters.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("LoginResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): LoginResponse {
    var accessToken: String? = null
    var accessTokenType: String? = null
    // Boxed Long? locals let null mean not yet seen, distinct from a real expiry value of 0.
    var accessTokenExpiresIn: Long? = null
    var refreshToken: String? = null
    var refreshTokenExpiresIn: Long? = null
    var idToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unmatched keys return -1, and the name and value are skipped together; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          accessToken = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("accessToken", "access_token", reader)
        }
        1 -> {
          accessTokenType = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("accessTokenType", "token_type", reader)
        }
        2 -> {
          accessTokenExpiresIn = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("accessTokenExpiresIn", "expires_in", reader)
        }
        3 -> {
          refreshToken = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("refreshToken", "refresh_token", reader)
        }
        4 -> {
          refreshTokenExpiresIn = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("refreshTokenExpiresIn", "refresh_expires_in", reader)
        }
        5 -> {
          idToken = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("idToken", "id_token", reader)
        }
      }
    }
    reader.endObject()
    // Any key never seen fails here with missingProperty, checked in parameter order, so with both
    // access_token and id_token absent the error names access_token.
    return LoginResponse(
      accessToken = accessToken ?: throw
          Util.missingProperty("accessToken", "access_token", reader),
      accessTokenType = accessTokenType ?: throw
          Util.missingProperty("accessTokenType", "token_type", reader),
      accessTokenExpiresIn = accessTokenExpiresIn ?: throw
          Util.missingProperty("accessTokenExpiresIn", "expires_in", reader),
      refreshToken = refreshToken ?: throw
          Util.missingProperty("refreshToken", "refresh_token", reader),
      refreshTokenExpiresIn = refreshTokenExpiresIn ?: throw
          Util.missingProperty("refreshTokenExpiresIn", "refresh_expires_in", reader),
      idToken = idToken ?: throw Util.missingProperty("idToken", "id_token", reader)
    )
  }

  /**
   * Output always has all six keys, since no field is nullable, in the order access_token,
   * token_type, expires_in, refresh_token, refresh_expires_in, id_token.
   */
  override fun toJson(writer: JsonWriter, value_: LoginResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("token_type")
    stringAdapter.toJson(writer, value_.accessTokenType)
    writer.name("expires_in")
    longAdapter.toJson(writer, value_.accessTokenExpiresIn)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("refresh_expires_in")
    longAdapter.toJson(writer, value_.refreshTokenExpiresIn)
    writer.name("id_token")
    stringAdapter.toJson(writer, value_.idToken)
    writer.endObject()
  }
}
