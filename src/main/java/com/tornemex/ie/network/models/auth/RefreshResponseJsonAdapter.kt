/*
 * Converts RefreshResponse to and from JSON whose keys are the snake_case names listed in options.
 * fromJson collects each field into a nullable local and skips unknown keys. Only after endObject
 * does it check that all five were seen, and then it calls the constructor. toJson writes the five
 * keys in a fixed order. The string fields share one adapter and the two expiry fields share one
 * Long adapter, both taken from the Moshi instance passed in.
 */
package com.tornemex.ie.network.models.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class RefreshResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RefreshResponse>() {
  /**
   * The position in this list is the index selectName returns, so the when branches 0 to 4 must
   * stay in the same order as these names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "token_type",
      "expires_in", "refresh_token", "refresh_expires_in")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "accessToken")

  /**
   * javaPrimitiveType requests the primitive long adapter, which matches the non-null Long
   * properties.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "accessTokenExpiresIn")

  /**
   * 37 = 21-character prefix + 15 for "RefreshResponse" + 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RefreshResponse").append(')') }

  public override fun fromJson(reader: JsonReader): RefreshResponse {
    var accessToken: String? = null
    var accessTokenType: String? = null
    var accessTokenExpiresIn: Long? = null
    var refreshToken: String? = null
    var refreshTokenExpiresIn: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors report both the Kotlin property name and the JSON key, for example accessToken
        // and access_token.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "access_token", reader)
        1 -> accessTokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessTokenType",
            "token_type", reader)
        2 -> accessTokenExpiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessTokenExpiresIn",
            "expires_in", reader)
        3 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
            "refresh_token", reader)
        4 -> refreshTokenExpiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshTokenExpiresIn",
            "refresh_expires_in", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in constructor argument order, so when several keys are absent the error
    // names the first one missing in this order.
    return RefreshResponse(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader),
        accessTokenType = accessTokenType ?: throw Util.missingProperty("accessTokenType",
            "token_type", reader),
        accessTokenExpiresIn = accessTokenExpiresIn ?: throw Util.missingProperty("accessTokenExpiresIn",
            "expires_in", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader),
        refreshTokenExpiresIn = refreshTokenExpiresIn ?: throw Util.missingProperty("refreshTokenExpiresIn",
            "refresh_expires_in", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RefreshResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys are written in this fixed order, whatever order they were read in.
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
    writer.endObject()
  }
}
