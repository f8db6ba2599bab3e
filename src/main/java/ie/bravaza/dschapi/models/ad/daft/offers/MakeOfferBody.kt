/*
 * Holds an offer's whole-number amount and optional conditions text, null when omitted.
 */
package ie.bravaza.dschapi.models.ad.daft.offers

data class MakeOfferBody(
    val amount: Int,
    val conditions: String? = null
)
