/*
 * Converts JSON objects to and from DaftErrorResponse with Moshi. Each key is matched by its
 * position in options, and its value is handed to a per-type adapter taken from the Moshi instance
 * at construction. A bit mask records which keys appeared. When a key is missing, the Kotlin
 * default-arguments constructor is called by reflection so that the data class defaults fill the
 * gaps. That constructor is looked up once and cached. Writing emits all three names in a fixed
 * order.
 */
package com.tornemex.ie.network.models.ad.daft.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DaftErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DaftErrorResponse>() {
  /**
   * selectName returns the index in this list, so branch 0 is "errors", 1 is "reason" and 2 is
   * "status"; reordering the names would misroute values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errors", "reason",
      "status")

  private val nullableListOfValidationAdapter: JsonAdapter<List<Validation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Validation::class.java),
      emptySet(), "errors")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "reason")

  /**
   * The boxed Integer type lets a JSON null or an absent status be held as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<DaftErrorResponse>? = null

  /**
   * A capacity of 39 is exactly the length of "GeneratedJsonAdapter(DaftErrorResponse)".
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DaftErrorResponse").append(')') }

  override fun fromJson(reader: JsonReader): DaftErrorResponse {
    var errors: List<Validation>? = null
    var reason: String? = null
    var status: Int? = null
    // Starts with every bit set; reading a key clears its bit (errors 1, reason 2, status 4), so
    // the bits still set mark parameters that take defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null gives null here rather than emptyList, because the bit is
          // cleared all the same.
          errors = nullableListOfValidationAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          reason = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          status = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Keys not in options are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three properties were present, so no defaults are needed
    return if (mask0 == 7.inv()) {
      DaftErrorResponse(
          errors = errors,
          reason = reason,
          status = status
      )
    } else {
      // Example: {"reason":"x"} leaves mask0 = -3, with bits 1 and 4 set, so errors becomes
      // emptyList() and status null; the parameter types must match that constructor exactly.
      val constructorRef = this.constructorRef ?:
      DaftErrorResponse::class.java.getDeclaredConstructor(List::class.java, String::class.java,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
              also { this.constructorRef = it }
      constructorRef.newInstance(
          errors,
          reason,
          status,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DaftErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    nullableListOfValidationAdapter.toJson(writer, value_.errors)
    writer.name("reason")
    nullableStringAdapter.toJson(writer, value_.reason)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
