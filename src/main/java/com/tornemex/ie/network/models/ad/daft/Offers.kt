/*
 * Moshi model for an ad's offer figures, whose fields can be changed after parsing.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonClass

/**
 * status has no default, so parsing fails when the JSON lacks it.
 */
@JsonClass(generateAdapter = true)
data class Offers(
		var awaitingBidders: Int = 0,
		var bookingDeposit: Int = 0,
		var highestOffer: String? = "",
		var minimumIncrement: Int = 0,
		var minimumOfferAmount: Int = 0,
		var offersCount: Int = 0,
		var status: String)
