/*
 * Describes a payment request inside a conversation: its price, dates, delivery and Stripe
 * details, with type as its status. @Parcelize builds the parcel code from these constructor
 * properties.
 */
package ie.bravaza.dschapi.models.messages.donedeal

import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

import kotlinx.android.parcel.Parcelize

@Mockable
@Parcelize
data class MessageCentreProduct(
    var buyer: Boolean = false,
    var connectedStripeAccountId: String? = null,
    var createDate: Long? = null,
    var expiryDate: Long? = null,
    var delivery: Delivery? = null,
    var deliveryAvailable: Boolean? = false,
    var message: String? = null,
    var price: Int? = null,
    var stripeSession: String? = null,
    var type: MessageCentreProductStatus? = null,
    var productId: Int? = null,
) : Parcelable
