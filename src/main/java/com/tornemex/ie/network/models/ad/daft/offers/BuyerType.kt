/*
 * Two non-null buyer flags mapped from JSON by Moshi; this class is not Parcelable.
 */
package com.tornemex.ie.network.models.ad.daft.offers

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BuyerType(
    val firstTimeBuyer: Boolean,
    val mover: Boolean
)
