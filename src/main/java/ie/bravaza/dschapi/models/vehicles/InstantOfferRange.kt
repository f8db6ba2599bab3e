/*
 * Offer range bounds; Moshi generates the adapter, and both default to 0.
 */
package ie.bravaza.dschapi.models.vehicles

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstantOfferRange(
    val min: Int? = 0,
    val max: Int? = 0,
)
