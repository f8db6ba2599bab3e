/*
 * Reads and writes AdReply as a JSON object through Moshi. fromJson matches each name against the
 * options table and hands its value to the nullable Int or Boolean adapter. toJson writes both
 * keys in a fixed order.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdReplyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdReply>() {
  /**
   * selectName returns a name's index in this list, so this order must match the when branches in
   * fromJson: count is 0 and isEnquired is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count",
      "isEnquired")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnquired")


  /**
   * Capacity 29 is the exact length of the result: 21 prefix characters, 7 for AdReply and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("AdReply").append(')') }

  override fun fromJson(reader: JsonReader): AdReply {
    var count: Int? = null
    var isEnquired: Boolean? = null
    reader.beginObject()
    // A missing key leaves its local null. A repeated key is read again, so the last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> count = nullableIntAdapter.fromJson(reader)
        1 -> isEnquired = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdReply(
        count = count,
        isEnquired = isEnquired
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdReply?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("isEnquired")
    nullableBooleanAdapter.toJson(writer, value_.isEnquired)
    writer.endObject()
  }
}
