package com.tornemex.ie.network.models.ad

import com.tornemex.ie.network.models.ad.daft.FundPurchaseEnum
import com.tornemex.ie.network.models.ad.daft.PetsDto
import com.tornemex.ie.network.models.ad.daft.TenantsDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This class represents the body of a reply sent to the seller of an ad.
 */
@JsonClass(generateAdapter = true)
open class AdReplyMessageBody(
    open val adId: Int,
    @Json(name = "email") open val senderEmailAddress: String,
    @Json(name = "id") open val senderUserId: Int?,
    @Json(name = "message") open val messageToSeller: String,
    @Json(name = "firstName") open val senderFirstName: String,
    @Json(name = "lastName") open val senderLastName: String,
    @Json(name = "phone") open val senderUserPhoneNumber: String?,
    @Json(name = "tenants") open val tenants : TenantsDto?,
    @Json(name = "pets") open val pets : PetsDto?,
    @Json(name = "moveInDate") open val moveInDate: Long?,
    @Json(name = "nmbi") open val medicalNumber: String?,
    @Json(name = "replyDate") open val dateOfMessage: String,
    @Json(name = "tcAccepted") open val termsOfUseAccepted: Boolean?,
    @Json(name = "buyerType") open val buyerType: FundPurchaseEnum? = null,
    @Json(name = "mortgageApproved") open val mortgageApproved: Boolean? = null,
    @Json(name = "propertyToSell") open val propertyToSell: Boolean? = null,
    @Json(name = "saveReply") open val saveReply: Boolean? = false,
)
