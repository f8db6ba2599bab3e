/*
 * Holds the parsed property details payload: a listing, targeting values, view count, canonical
 * URL, saved flag and an optional status read from the buyingBudgetDetail key.
 */
package com.tornemex.ie.network.models.ad.daft

import com.tornemex.ie.network.models.ad.BuyingBudgetCalculatorStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PropertyDetailsResponse(
    val listing: DaftAd,
    val dfpTargetingValues: Map<String, Any>,
    val listingViews: Int,
    val canonicalUrl: String,
    val savedAd: Boolean,
    @Json(name = "buyingBudgetDetail") val buyingBudgetCalculatorStatus: BuyingBudgetCalculatorStatus?
)
