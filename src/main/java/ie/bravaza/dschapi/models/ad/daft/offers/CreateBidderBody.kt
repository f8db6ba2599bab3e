/*
 * Carries a new bidder's email, name and phone, plus optional buyer and purchase types.
 */
package ie.bravaza.dschapi.models.ad.daft.offers

data class CreateBidderBody(
    val email: String,
    val firstName: String,
    val lastName: String,
    val phone: String,
    val buyerType: BuyerType? = null,
    val purchaseType: PurchaseType? = null
)
