/*
 * Converts AccessTokenWithType to and from JSON through Moshi. fromJson matches each field name to
 * its position in options and hands the value to a String or Long adapter. It records in a bit
 * mask which of the two defaulted fields appeared, and that mask picks the direct constructor or
 * the reflective defaults constructor. toJson writes all four fields in a fixed order through the
 * same adapters.
 */
package com.tornemex.ie.network.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class AccessTokenWithTypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccessTokenWithType>() {
  /**
   * The order of names here fixes the indices that selectName returns, and the when branches in
   * fromJson match those indices by number.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("accessTokenType", "accessToken", "newNativeRefreshToken",
      "newNativeRefreshTokenExpireTime")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "accessTokenType")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "newNativeRefreshToken")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "newNativeRefreshTokenExpireTime")

  @Volatile
  private var constructorRef: Constructor<AccessTokenWithType>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AccessTokenWithType").append(')')
    }

  override fun fromJson(reader: JsonReader): AccessTokenWithType {
    var accessTokenType0: String? = null
    var accessToken1: String? = null
    var newNativeRefreshToken2: String? = null
    var newNativeRefreshTokenExpireTime3: Long? = null
    // Bits are counted by parameter index: bit 2 is newNativeRefreshToken and bit 3 is
    // newNativeRefreshTokenExpireTime. A set bit asks the constructor to use that parameter's
    // default, and reading the field clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A required field that is present but null fails here with unexpectedNull; a field that
        // is absent is caught later by missingProperty.
        0 -> accessTokenType0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessTokenType",
            "accessTokenType", reader)
        1 -> accessToken1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "accessToken", reader)
        2 -> {
          newNativeRefreshToken2 = nullableStringAdapter.fromJson(reader)
          // Clearing bit 2 marks the field as given even when its JSON value is null, so an
          // explicit null takes the place of the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          newNativeRefreshTokenExpireTime3 = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 is -1 with bits 2 and 3 cleared, so this holds only when both optional fields
    // appeared. With only the two required fields present, the mask stays -1 and the reflective
    // path runs.
    if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are provided, it can be constructed directly.
      return AccessTokenWithType(
          accessTokenType = accessTokenType0 ?: throw Util.missingProperty("accessTokenType",
              "accessTokenType", reader),
          accessToken = accessToken1 ?: throw Util.missingProperty("accessToken", "accessToken",
              reader),
          newNativeRefreshToken = newNativeRefreshToken2,
          newNativeRefreshTokenExpireTime = newNativeRefreshTokenExpireTime3
      )
    }
    // Reflection inlined from here.
    val localConstructorRef = this.constructorRef
    // The defaults constructor takes the four values, the mask and a marker, and it uses defaults
    // for parameters whose bit is still set. Missing required fields still throw before the call.
    return (localConstructorRef ?:
        AccessTokenWithType::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }).newInstance(
        accessTokenType0 ?: throw Util.missingProperty("accessTokenType", "accessTokenType",
            reader),
        accessToken1 ?: throw Util.missingProperty("accessToken", "accessToken", reader),
        newNativeRefreshToken2,
        newNativeRefreshTokenExpireTime3,
        mask0,
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value_: AccessTokenWithType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written in constructor order, each through the adapter that reads it.
    writer.beginObject()
    writer.name("accessTokenType")
    stringAdapter.toJson(writer, value_.accessTokenType)
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("newNativeRefreshToken")
    nullableStringAdapter.toJson(writer, value_.newNativeRefreshToken)
    writer.name("newNativeRefreshTokenExpireTime")
    nullableLongAdapter.toJson(writer, value_.newNativeRefreshTokenExpireTime)
    writer.endObject()
  }
}
