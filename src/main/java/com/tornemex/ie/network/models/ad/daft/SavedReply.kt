/*
 * Holds a stored reply with contact details, a message, a buyer type and two yes/no answers, every
 * field nullable.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SavedReply(
    val email: String?,
    val message: String?,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val buyerType: FundPurchaseEnum?,
    val mortgageApproved: Boolean?,
    val propertyToSell: Boolean?
)
