/*
 * Records whether a buyer is a first-time buyer, a mover, or both.
 */
package ie.bravaza.dschapi.models.ad.daft.offers

data class BuyerType (
    val firstTimeBuyer: Boolean,
    val mover: Boolean
)
