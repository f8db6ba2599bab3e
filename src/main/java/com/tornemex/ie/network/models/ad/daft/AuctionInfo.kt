/*
 * Three nullable strings, date, rawDate and address, read from JSON.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuctionInfo(
    val date: String?,
    val rawDate: String?,
    val address: String?,
)
