/*
 * Holds one page of search results read from JSON; savedSearchID may be null, and every other
 * property is required and non-null.
 */
package ie.bravaza.dschapi.models.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.models.Paging
import ie.bravaza.dschapi.models.ad.BaseAd

/**
 * Moshi uses SearchResponseJsonAdapter to read and write this class.
 */
@JsonClass(generateAdapter = true)
data class SearchResponse(
    @Json(name = "listings") val ads: List<BaseAd>,
    val paging: Paging,
    val dfpTargetingValues: Map<String, Any>,
    val showcaseListings: List<BaseAd>,
    val mapView: Boolean,
    val savedSearch: Boolean,
    val canonicalUrl: String,
    val savedSearchID: Int?
)
