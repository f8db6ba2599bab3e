/*
 * Holds one seller's details for JSON exchange through Moshi, which looks up the SellerJsonAdapter
 * class by name. Only sellerType is required, name defaults to an empty string, and every other
 * field is nullable.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Seller(
    val name: String = "",
    val sellerType: SellerType,
    val phone: String?,
    val alternativePhone: String?,
    val profileImage: String?,
    val branch: String?,
    val standardLogo: String?,
    val showContactForm: Boolean?,
    val squareLogo: String?,
    val backgroundColour: String?,
    val licenceNumber: String?,
    val premierPartnerSeller: Boolean?
)
