/*
 * One named checkout line item whose price is kept as text.
 */
package ie.bravaza.dschapi.models.ad

data class AdCheckoutProduct(
    val name: String,
    val price: String
)
