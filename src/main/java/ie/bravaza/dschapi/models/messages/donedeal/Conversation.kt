/*
 * Parcelable conversation model whose identity rests only on conversationId. Two instances with
 * the same id but different messages or state therefore compare equal and share a hash. The
 * blocked-or-closed check reads only the state's name and description.
 */
package ie.bravaza.dschapi.models.messages.donedeal

import android.os.Parcelable
import ie.bravaza.dschapi.models.ad.donedeal.DoneDealAdvert
import ie.bravaza.dschapi.utils.Mockable
import kotlinx.android.parcel.Parcelize

/**
 * Conversation model.
 */
@Mockable
@Parcelize
class Conversation(
        var conversationId: Int = 0,
        var otherUser: OtherUser? = null,
        var ad: DoneDealAdvert? = null,
        var updateDate: String? = null,
        var preview: String? = null,
        var state: State? = null,
        var messages: List<Message>? = null,
        var type: ConversationType? = null,
        var stripeSession: String? = null,
        var connectedStripeAccountId: String? = null,
        var status: MessageCentreProductStatus? = null,
        var statusDesc: String? = null,
        var price: Int? = 0,
        var delivery: Delivery? = null,
        var deliveryAvailable: Boolean? = false,
        var createDate: Long? = 0,
        var expiryDate: Long? = 0,
        var message: String? = null) : Parcelable {

    /**
     * True for the state names BLOCKED, BLOCKED_BY_USER or CLOSED, or for a description containing
     * "blocked" in any case. A null state gives false.
     */
    fun isConversationBlockedOrClosed(): Boolean =
            "BLOCKED".equals(state?.name) ||
                    "BLOCKED_BY_USER".equals(state?.name) ||
                    state?.description?.contains("BLOCKED", ignoreCase = true) == true ||
                    "CLOSED".equals(state?.name)

    /**
     * Only conversationId is compared, which keeps equals consistent with hashCode, since that
     * returns the id itself.
     */
    override fun equals(other: Any?): Boolean =
            other != null && other is Conversation && conversationId == other.conversationId

    override fun hashCode(): Int = conversationId
}
