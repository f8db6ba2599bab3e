/*
 * Holds a seller's details as read from JSON by a Moshi-generated adapter; name defaults to ""
 * when absent, sellerType is required and every other field may be null.
 */
package com.tornemex.ie.network.models.ad.daft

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
