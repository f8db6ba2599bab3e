/*
 * Holds one page of search results with its paging data and related flags; JSON key listings fills
 * ads, and savedSearchID is the only optional field.
 */
package com.tornemex.ie.network.models.search

import com.tornemex.ie.network.models.Paging
import com.tornemex.ie.network.models.ad.BaseAd
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResponse(
    @Json(name = "listings") val ads: List<BaseAd>,
    val paging: Paging,
    val dfpTargetingValues: Map<String, Any>,
    val showcaseListings: List<BaseAd>,
    val mapView: Boolean,
    val savedSearch: Boolean,
    val canonicalUrl: String,
    val savedSearchID: Int?,
)
