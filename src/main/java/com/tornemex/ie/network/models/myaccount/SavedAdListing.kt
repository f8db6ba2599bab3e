/*
 * Pairs nullable alerts with a nullable ad, which is read from and written to the JSON key
 * "listing".
 */
package com.tornemex.ie.network.models.myaccount

import com.tornemex.ie.network.models.ad.daft.DaftSearchAd
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SavedAdListing(
    var alerts: SavedAdsAlerts?,
    @Json(name = "listing")
    var savedAd: DaftSearchAd?,
)
