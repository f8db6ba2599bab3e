/*
 * Converts OverviewItem to and from a JSON object with the string keys label and text. fromJson
 * reads both through a single String adapter and skips unknown keys. toJson writes them back in
 * the same order. There are no defaults, so the constructor is called directly.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OverviewItemJsonAdapter(moshi: Moshi) : JsonAdapter<OverviewItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  /**
   * 34 is the length of "GeneratedJsonAdapter(OverviewItem)": 21 + 12 + 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("OverviewItem").append(')') }

  override fun fromJson(reader: JsonReader): OverviewItem {
    var label: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once; a repeated key overwrites the earlier value.
        0 -> {
          label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
              reader)
        }
        1 -> {
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required; a missing key, label checked first, is reported by missingProperty
    // before construction.
    return OverviewItem(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OverviewItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
