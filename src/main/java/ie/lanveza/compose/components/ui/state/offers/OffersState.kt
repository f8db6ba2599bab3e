/*
 * Models the offers section as four data class variants: open, private, pending bidder approval
 * and closed. They share a title, texts and icon ids. Each variant overrides the abstract members
 * through its constructor, so equality and copying come from those parameters. A `when` over the
 * sealed type can cover all four cases without an else branch.
 */
package ie.lanveza.compose.components.ui.state.offers

import com.tornemex.ie.R

sealed class OffersState(
    open val offersList: List<OffersListItemState>?
) {
    abstract val title: String
    abstract val description: String
    abstract val additionalText: String?
    abstract val learnMore: String
    /**
     * These are drawable resource ids. Every variant defaults to the same signpost and info icons.
     */
    abstract val titleIcon: Int
    abstract val infoIcon: Int

    /**
     * Defaults to null. Open, Private and PendingBidderApproval override it with a required name.
     */
    open val buttonName: String? = null

    data class Open (
        override val title: String,
        override val description: String,
        override val additionalText: String? = null,
        override val learnMore: String,
        override val titleIcon: Int = R.drawable.ic_signpost,
        override val infoIcon: Int = R.drawable.ic_info_icon,
        override val offersList: List<OffersListItemState>?,
        override val buttonName: String,
    ): OffersState(offersList)

    /**
     * Passes null to the base constructor, yet reads of offersList still return this class's own
     * parameter, which defaults to null.
     */
    data class Private (
        override val title: String,
        override val description: String,
        override val additionalText: String? = null,
        override val learnMore: String,
        override val titleIcon: Int = R.drawable.ic_signpost,
        override val infoIcon: Int = R.drawable.ic_info_icon,
        override val offersList: List<OffersListItemState>? = null,
        override val buttonName: String,
    ): OffersState(null)

    data class PendingBidderApproval (
        override val title: String,
        override val description: String,
        override val additionalText: String? = null,
        override val learnMore: String,
        override val titleIcon: Int = R.drawable.ic_signpost,
        override val infoIcon: Int = R.drawable.ic_info_icon,
        override val offersList: List<OffersListItemState>?,
        override val buttonName: String,
    ): OffersState(offersList)

    /**
     * Closed has no button parameter, so its buttonName reads the base default of null.
     */
    data class Closed (
        override val title: String,
        override val description: String,
        override val additionalText: String? = null,
        override val learnMore: String,
        override val titleIcon: Int = R.drawable.ic_signpost,
        override val infoIcon: Int = R.drawable.ic_info_icon,
        override val offersList: List<OffersListItemState>?,
    ): OffersState(offersList)
}
