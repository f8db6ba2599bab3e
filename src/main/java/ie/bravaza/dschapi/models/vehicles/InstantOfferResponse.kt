/*
 * Valuation with an expected dealer range; the range has no default, so it must be supplied.
 */
package ie.bravaza.dschapi.models.vehicles

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstantOfferResponse(
    val valuation: Int? = 0,
    val expectedDealerOfferRange: InstantOfferRange?,
)
