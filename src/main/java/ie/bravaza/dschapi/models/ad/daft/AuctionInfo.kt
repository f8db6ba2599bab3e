/*
 * Immutable holder of three optional strings: date, raw date and address.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuctionInfo(
    val date: String?,
    val rawDate: String?,
    val address: String?,
)
