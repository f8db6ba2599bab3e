/*
 * Pairs a special offer category name with its id; equality compares both.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

data class SpecialOfferCategory(
    val name: String,
    val id: Int
)
