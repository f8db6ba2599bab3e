/*
 * Converts a saved-ad JSON object with the keys "alerts" and "listing" to and from SavedAdListing.
 * Each value goes through a nullable adapter taken from the Moshi instance once, at construction.
 * fromJson walks the object's keys, fills two locals and builds the result after the closing
 * brace. toJson writes both keys in a fixed order.
 */
package com.tornemex.ie.network.models.myaccount

import com.tornemex.ie.network.models.ad.daft.DaftSearchAd
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SavedAdListingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SavedAdListing>() {
  /**
   * selectName returns an index into this list, so this order must match the when branches in
   * fromJson: 0 is alerts and 1 is listing.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alerts", "listing")

  private val nullableSavedAdsAlertsAdapter: JsonAdapter<SavedAdsAlerts?> =
      moshi.adapter(SavedAdsAlerts::class.java, emptySet(), "alerts")

  private val nullableDaftSearchAdAdapter: JsonAdapter<DaftSearchAd?> =
      moshi.adapter(DaftSearchAd::class.java, emptySet(), "savedAd")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SavedAdListing").append(')')
  }

  override fun fromJson(reader: JsonReader): SavedAdListing {
    var alerts: SavedAdsAlerts? = null
    var savedAd: DaftSearchAd? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> alerts = nullableSavedAdsAlertsAdapter.fromJson(reader)
        1 -> savedAd = nullableDaftSearchAdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that is absent, or present with a JSON null, leaves its property null; if a key
    // repeats, the last value read wins.
    return SavedAdListing(
        alerts = alerts,
        savedAd = savedAd
    )
  }

  override fun toJson(writer: JsonWriter, value_: SavedAdListing?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alerts")
    nullableSavedAdsAlertsAdapter.toJson(writer, value_.alerts)
    writer.name("listing")
    nullableDaftSearchAdAdapter.toJson(writer, value_.savedAd)
    writer.endObject()
  }
}
