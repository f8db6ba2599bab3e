/*
 * Converts MediaUrl to and from a one-key JSON object with Moshi, delegating the url value to a
 * String adapter and skipping any other keys.
 */
package com.tornemex.ie.network.models.ad.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaUrlJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MediaUrl>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * Capacity 30 is the exact length of "GeneratedJsonAdapter(MediaUrl)".
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("MediaUrl").append(')') }

  /**
   * url is required: a JSON null value throws unexpectedNull at once, while a missing key throws
   * missingProperty only after the whole object is read.
   */
  override fun fromJson(reader: JsonReader): MediaUrl {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MediaUrl(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MediaUrl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
