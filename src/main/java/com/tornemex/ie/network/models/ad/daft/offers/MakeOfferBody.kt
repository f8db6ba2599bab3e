/*
 * Holds a required integer amount and optional conditions text, which defaults to null.
 */
package com.tornemex.ie.network.models.ad.daft.offers

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MakeOfferBody(
    val amount: Int,
    val conditions: String? = null
)
