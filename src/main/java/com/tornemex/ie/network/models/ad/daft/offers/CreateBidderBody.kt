/*
 * Carries four required contact strings plus optional buyer and purchase types, which default to
 * null when left out.
 */
package com.tornemex.ie.network.models.ad.daft.offers

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateBidderBody(
    val email: String,
    val firstName: String,
    val lastName: String,
    val phone: String,
    val buyerType: BuyerType? = null,
    val purchaseType: PurchaseType? = null
)
