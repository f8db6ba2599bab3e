/*
 * Converts OpenViewing objects to and from JSON with Moshi. fromJson reads the five keys in any
 * order into nullable locals and skips unknown keys. It builds the object only after the closing
 * brace is consumed. Every property is required, so no mask or defaults constructor is involved.
 * toJson writes the same five keys in a fixed order.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OpenViewingJsonAdapter(moshi: Moshi) : JsonAdapter<OpenViewing>() {
  /**
   * Index order here fixes the when branches below: 0 is day and 4 is rawEndTime.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("day", "startTime", "endTime",
      "rawStartTime", "rawEndTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "day")

  /**
   * One adapter, requested for the primitive long type, serves both rawStartTime and rawEndTime.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "rawStartTime")

  /**
   * 33 is the length of "GeneratedJsonAdapter(OpenViewing)": 21 + 11 + 1.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OpenViewing").append(')') }

  override fun fromJson(reader: JsonReader): OpenViewing {
    var day: String? = null
    var startTime: String? = null
    var endTime: String? = null
    // Null here means the key has not been seen yet; a repeated key simply overwrites the earlier
    // value.
    var rawStartTime: Long? = null
    var rawEndTime: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any key fails at once through unexpectedNull, before the remaining keys
        // are read.
        0 -> {
          day = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)
        }
        1 -> {
          startTime = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("startTime", "startTime", reader)
        }
        2 -> {
          endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime",
              reader)
        }
        3 -> {
          rawStartTime = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("rawStartTime", "rawStartTime", reader)
        }
        4 -> {
          rawEndTime = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("rawEndTime", "rawEndTime", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any local still null means its key never appeared; missingProperty names the first such key
    // in this argument order.
    return OpenViewing(
        day = day ?: throw Util.missingProperty("day", "day", reader),
        startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
        endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
        rawStartTime = rawStartTime ?: throw Util.missingProperty("rawStartTime", "rawStartTime",
            reader),
        rawEndTime = rawEndTime ?: throw Util.missingProperty("rawEndTime", "rawEndTime", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OpenViewing?) {
    // A null value is refused instead of written; the adapter must be wrapped with nullSafe() to
    // emit null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("day")
    stringAdapter.toJson(writer, value_.day)
    writer.name("startTime")
    stringAdapter.toJson(writer, value_.startTime)
    writer.name("endTime")
    stringAdapter.toJson(writer, value_.endTime)
    writer.name("rawStartTime")
    longAdapter.toJson(writer, value_.rawStartTime)
    writer.name("rawEndTime")
    longAdapter.toJson(writer, value_.rawEndTime)
    writer.endObject()
  }
}
