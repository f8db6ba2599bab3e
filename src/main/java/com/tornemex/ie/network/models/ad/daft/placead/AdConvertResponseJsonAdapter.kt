/*
 * Maps AdConvertResponse to and from a JSON object with one optional id key. Unknown keys are
 * skipped, and a missing or null id gives null. toJson throws on a null response object instead of
 * writing JSON null.
 */
package com.tornemex.ie.network.models.ad.daft.placead

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdConvertResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdConvertResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AdConvertResponse").append(')') }

  override fun fromJson(reader: JsonReader): AdConvertResponse {
    var id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdConvertResponse(
        id = id
    )
  }

  override fun toJson(writer: JsonWriter, value: AdConvertResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
