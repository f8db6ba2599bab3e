/*
 * Converts the saved-ads page JSON to and from SavedAdsResponse, where both properties are
 * required. fromJson reads paging and savedListings through adapters fetched from Moshi at
 * construction. The list adapter is built for List<SavedAdListing>, so each element passes through
 * whichever SavedAdListing adapter Moshi supplies. toJson writes the same two keys in the same
 * order.
 */
package com.tornemex.ie.network.models.myaccount

import com.tornemex.ie.network.models.Paging
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SavedAdsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SavedAdsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("paging", "savedListings")

  private val pagingAdapter: JsonAdapter<Paging> = moshi.adapter(Paging::class.java, emptySet(),
      "paging")

  private val listOfSavedAdListingAdapter: JsonAdapter<List<SavedAdListing>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SavedAdListing::class.java),
      emptySet(), "savedAds")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SavedAdsResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): SavedAdsResponse {
    var paging: Paging? = null
    var savedAds: List<SavedAdListing>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a JSON null fails at once with unexpectedNull, which names both the
        // Kotlin property and the JSON key.
        0 -> paging = pagingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paging", "paging",
            reader)
        1 -> savedAds = listOfSavedAdListingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "savedAds", "savedListings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and fails here with missingProperty; for
    // example, an object holding only "paging" throws for savedAds/savedListings. If a key
    // repeats, the last value read is kept.
    return SavedAdsResponse(
        paging = paging ?: throw Util.missingProperty("paging", "paging", reader),
        savedAds = savedAds ?: throw Util.missingProperty("savedAds", "savedListings", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SavedAdsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paging")
    pagingAdapter.toJson(writer, value_.paging)
    writer.name("savedListings")
    listOfSavedAdListingAdapter.toJson(writer, value_.savedAds)
    writer.endObject()
  }
}
