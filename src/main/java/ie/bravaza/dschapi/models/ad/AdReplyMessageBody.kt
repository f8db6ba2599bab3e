/*
 * Carries a reply sent to an ad's seller, mapped by Moshi with the @field:Json names as JSON keys.
 * adId has no annotation, so it keeps its property name as its key. Every property is open, so
 * subclasses can override them.
 */
package ie.bravaza.dschapi.models.ad

import com.squareup.moshi.Json
import ie.bravaza.dschapi.models.ad.daft.FundPurchaseEnum
import ie.bravaza.dschapi.models.ad.daft.PetsDto
import ie.bravaza.dschapi.models.ad.daft.TenantsDto

/**
 * The last four parameters have defaults, so callers may omit them; saveReply alone defaults to
 * false rather than null.
 */
open class AdReplyMessageBody(
    open val adId: Int,

    @field:Json(name = "email")
    open val senderEmailAddress: String,

    @field:Json(name = "id")
    open val senderUserId: Int?,

    @field:Json(name = "message")
    open val messageToSeller: String,

    @field:Json(name = "firstName")
    open val senderFirstName: String,

    @field:Json(name = "lastName")
    open val senderLastName: String,

    @field:Json(name = "phone")
    open val senderUserPhoneNumber: String?,

    @field:Json(name = "tenants")
    open val tenants: TenantsDto?,

    @field:Json(name = "pets")
    open val pets: PetsDto?,

    @field:Json(name = "moveInDate")
    open val moveInDate: Long?,

    @field:Json(name = "nmbi")
    open val medicalNumber: String?,

    @field:Json(name = "replyDate")
    open val dateOfMessage: String,

    @field:Json(name = "tcAccepted")
    open val termsOfUseAccepted: Boolean?,

    @field:Json(name = "buyerType")
    open val buyerType: FundPurchaseEnum? = null,

    @field:Json(name = "mortgageApproved")
    open val mortgageApproved: Boolean? = null,

    @field:Json(name = "propertyToSell")
    open val propertyToSell: Boolean? = null,

    @field:Json(name = "saveReply")
    open val saveReply: Boolean? = false
)
