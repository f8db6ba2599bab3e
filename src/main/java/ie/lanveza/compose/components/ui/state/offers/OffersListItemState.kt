/*
 * One offer row: bidder, date, price text, whether the current user made it, and an optional
 * badge.
 */
package ie.lanveza.compose.components.ui.state.offers

data class OffersListItemState(
    val bidderName: String,
    val date: String,
    val price: String,
    val isFromCurrentUser: Boolean,
    val badgeLabel: String?,
)
