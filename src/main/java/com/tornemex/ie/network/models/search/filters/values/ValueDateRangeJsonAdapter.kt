/*
 * Reads and writes ValueDateRange as a JSON object of two required strings through one shared
 * String adapter. fromJson matches keys through the options table, skips unknown ones, and checks
 * for missing keys only after the object ends. toJson always writes type, then value.
 */
package com.tornemex.ie.network.models.search.filters.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValueDateRangeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ValueDateRange>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Capacity 36 is the exact output length: a 21-character prefix, a 14-character name and 1
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ValueDateRange").append(')') }

  override fun fromJson(reader: JsonReader): ValueDateRange {
    var type: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // A JSON null for value throws here, while an absent value key throws from missingProperty
        // at construction.
        1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ValueDateRange(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        value = value ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  /**
   * Passing null throws, so callers that need to write null must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ValueDateRange?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
