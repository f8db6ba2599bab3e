package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonClass

/**
 * Contact details and message of a saved reply.
 */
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
