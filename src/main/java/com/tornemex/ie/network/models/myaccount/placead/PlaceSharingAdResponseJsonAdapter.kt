/*
 * Converts PlaceSharingAdResponse to and from JSON with Moshi's streaming reader and writer.
 * fromJson reads the object in one pass and matches each key against a fixed option table. Both
 * fields must be present and non-null, or it throws. toJson writes both keys in a fixed order.
 */
package com.tornemex.ie.network.models.myaccount.placead

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("RedundantNullableReturnType")
class PlaceSharingAdResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlaceSharingAdResponse>() {
  /**
   * The order here matters: selectName returns 0 for sharing_ad_id and 1 for sp_id, and the
   * branches in fromJson depend on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sharing_ad_id", "sp_id")

  /**
   * One Int adapter serves both fields, and fromJson turns a null result from it into an
   * unexpectedNull error.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "adId")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PlaceSharingAdResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): PlaceSharingAdResponse {
    var adId: Int? = null
    var singlePlatformAId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> adId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adId", "sharing_ad_id",
            reader)
        1 -> singlePlatformAId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("singlePlatformAId", "sp_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys may arrive in any order, so the check for missing keys waits until the object has
    // ended. For example, {"sp_id":3} passes the loop but fails here on adId.
    return PlaceSharingAdResponse(
        adId = adId ?: throw Util.missingProperty("adId", "sharing_ad_id", reader),
        singlePlatformAId = singlePlatformAId ?: throw Util.missingProperty("singlePlatformAId",
            "sp_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlaceSharingAdResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sharing_ad_id")
    intAdapter.toJson(writer, value_.adId)
    writer.name("sp_id")
    intAdapter.toJson(writer, value_.singlePlatformAId)
    writer.endObject()
  }
}
