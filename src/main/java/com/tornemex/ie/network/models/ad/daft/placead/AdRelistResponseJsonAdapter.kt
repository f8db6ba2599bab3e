/*
 * Maps AdRelistResponse to and from a JSON object with optional newAdId and redirectURL keys.
 * fromJson starts both locals at null, fills in whichever known keys appear, skips any others and
 * builds the response after the closing brace. toJson passes both names to the writer in that
 * order.
 */
package com.tornemex.ie.network.models.ad.daft.placead

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdRelistResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdRelistResponse>() {
  /**
   * Index 0 is newAdId and index 1 is redirectURL, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("newAdId", "redirectURL")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "newAdId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "redirectURL")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AdRelistResponse").append(')') }

  override fun fromJson(reader: JsonReader): AdRelistResponse {
    var newAdId: Int? = null
    var redirectURL: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> newAdId = nullableIntAdapter.fromJson(reader)
        1 -> redirectURL = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdRelistResponse(
        newAdId = newAdId,
        redirectURL = redirectURL
    )
  }

  override fun toJson(writer: JsonWriter, value: AdRelistResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields go through the nullable adapters as JSON null values, so whether their names
    // appear in the output depends on the writer's null-serialization setting.
    writer.beginObject()
    writer.name("newAdId")
    nullableIntAdapter.toJson(writer, value.newAdId)
    writer.name("redirectURL")
    nullableStringAdapter.toJson(writer, value.redirectURL)
    writer.endObject()
  }
}
