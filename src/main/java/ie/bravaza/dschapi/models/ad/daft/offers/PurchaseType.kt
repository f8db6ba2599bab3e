/*
 * Two flags, cashBuyer and mortgageApproved, describing how a purchase is funded.
 */
package ie.bravaza.dschapi.models.ad.daft.offers

data class PurchaseType(
    val cashBuyer: Boolean,
    val mortgageApproved: Boolean
)
