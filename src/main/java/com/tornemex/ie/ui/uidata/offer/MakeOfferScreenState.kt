/*
 * Screen states for making an offer: initial, loading, approve and completed.
 */
package com.tornemex.ie.ui.uidata.offer

sealed class MakeOfferScreenState {
    object Initial : MakeOfferScreenState()

    object Loading : MakeOfferScreenState()

    object Approve : MakeOfferScreenState()

    object Completed : MakeOfferScreenState()
}
