/*
 * Screen states for creating a bidder: loading, form entry and completed.
 */
package com.tornemex.ie.ui.uidata.offer

sealed class CreateBidderScreenState {
    data object Loading : CreateBidderScreenState()

    data object Form : CreateBidderScreenState()

    data object Completed : CreateBidderScreenState()
}
