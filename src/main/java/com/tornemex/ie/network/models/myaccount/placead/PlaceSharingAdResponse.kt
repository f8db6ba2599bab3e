/*
 * Holds two required integer ids, read from the JSON keys sharing_ad_id and sp_id by its generated
 * Moshi adapter.
 */
package com.tornemex.ie.network.models.myaccount.placead

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaceSharingAdResponse(
    @Json(name = "sharing_ad_id") val adId: Int,
    @Json(name = "sp_id") val singlePlatformAId: Int,
)
