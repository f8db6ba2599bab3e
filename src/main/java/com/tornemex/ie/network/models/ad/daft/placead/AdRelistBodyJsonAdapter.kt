/*
 * Maps AdRelistBody to and from a JSON object whose state key must be present and non-null.
 * fromJson keeps the value in a nullable local while it reads, so an explicit null fails at once
 * and a missing key fails only after endObject.
 */
package com.tornemex.ie.network.models.ad.daft.placead

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdRelistBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdRelistBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("state")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "state")

  /**
   * Capacity 34 is the exact length of the text built here.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AdRelistBody").append(')') }

  override fun fromJson(reader: JsonReader): AdRelistBody {
    var state: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If state appears twice, the last value wins. {"state":null} throws even when an earlier
        // value was valid.
        0 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdRelistBody(
        state = state ?: throw Util.missingProperty("state", "state", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AdRelistBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.endObject()
  }
}
