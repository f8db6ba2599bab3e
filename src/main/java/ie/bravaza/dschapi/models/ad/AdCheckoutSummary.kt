/*
 * Pairs an ad with its checkout items and a text total.
 */
package ie.bravaza.dschapi.models.ad

data class AdCheckoutSummary(
    val ad: AdCheckoutAd,
    val items: List<AdCheckoutProduct>,
    val total: String,
)
