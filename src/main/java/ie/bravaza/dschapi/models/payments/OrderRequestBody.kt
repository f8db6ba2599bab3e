/*
 * Holds two optional identifiers, adId and legacyShortCode, both defaulting to null.
 */
package ie.bravaza.dschapi.models.payments

data class OrderRequestBody(
    val adId: String? = null,
    val legacyShortCode: String? = null,
)
