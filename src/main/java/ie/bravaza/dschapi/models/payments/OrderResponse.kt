/*
 * Carries an order's client secret, customer id, transaction id and order id, each nullable and
 * null by default.
 */
package ie.bravaza.dschapi.models.payments

import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class OrderResponse(
    val clientSecret: String? = null,
    val customerId: String? = null,
    val transactionId: String? = null,
    val orderId: Int? = null
)
