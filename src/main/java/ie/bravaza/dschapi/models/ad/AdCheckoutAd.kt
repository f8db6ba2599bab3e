/*
 * Immutable data class holding the ad fields carried by an AdCheckoutSummary; as a data class, its
 * equality and hashing cover every constructor field, unlike BaseAd.
 */
package ie.bravaza.dschapi.models.ad

import ie.bravaza.dschapi.models.ad.daft.FloorArea
import ie.bravaza.dschapi.models.ad.daft.Point
import ie.bravaza.dschapi.models.ad.daft.Seller
import ie.bravaza.dschapi.models.ad.media.Media

/**
 * Only four text fields default to empty strings; every other field must be passed.
 */
data class AdCheckoutAd(
    val id: Int,
    val title: String = "",
    val seoTitle: String?,
    val sections: List<String>?,
    val saleType: List<String>?,
    val featuredLevel: String = "",
    val sticker: String?,
    val price: String = "",
    val abbreviatedPrice: String = "",
    val numBedrooms: String?,
    val numBathrooms: String?,
    val propertyType: String,
    val seller: Seller?,
    val media: Media?,
    val floorArea: FloorArea?,
    val point: Point?,
    val seoFriendlyPath: String?,
    val category: String,
    val state: String
)
