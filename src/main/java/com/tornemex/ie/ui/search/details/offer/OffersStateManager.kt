/*
 * Converts an AdOffers response into the OffersState variant the offers UI renders, and builds the
 * state for the info dialog. buildOffersState first finds the current user's bidder, then maps the
 * offers into list rows, and finally picks a variant in priority order: closed, then private, then
 * the user's pending approval, otherwise open. All text comes from the Context's string resources,
 * so the caller's context decides the language of labels.
 */
package com.tornemex.ie.ui.search.details.offer

import android.content.Context
import com.tornemex.ie.R
import com.tornemex.ie.constants.Constants
import com.tornemex.ie.network.models.ad.daft.offers.AdOffers
import com.tornemex.ie.network.models.ad.daft.offers.Bidder
import ie.lanveza.compose.components.ui.state.dialogs.InfoDialogState
import ie.lanveza.compose.components.ui.state.offers.OffersListItemState
import ie.lanveza.compose.components.ui.state.offers.OffersState
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object OffersStateManager {
    fun buildInfoDialogState(context: Context): InfoDialogState {
        return InfoDialogState(
            title = context.getString(R.string.online_offers_info_title),
            description = context.getString(R.string.online_offers_info_description)
        )
    }

    fun buildOffersState(
        context: Context,
        adOfferDetail: AdOffers,
        limitOffersToFive: Boolean
    ): OffersState {
        // Found once and reused both for marking the user's own rows and for the pending-approval
        // check below.
        val myBidder = findMyBidder(adOfferDetail)
        // When limiting, withdrawn offers are dropped first and then the first five remaining are
        // kept in their original order. Without the limit every offer is shown, withdrawn ones
        // included. A null offers list yields a null row list.
        val offersListItemStates = (if (limitOffersToFive) {
            adOfferDetail.offers?.filter { offer -> offer.status != "WITHDRAWN" }?.take(5)
        } else {
            adOfferDetail.offers
        })?.map {
            OffersListItemState(
                bidderName = context.getString(R.string.online_offers_bidder_prefix) + it.bidderId,
                date = it.createDate?.let { unixDate ->
                    // createDate is in seconds
                    val date = Date(unixDate * 1000L)
                    val dateFormatter = SimpleDateFormat("HH:mm - dd/MM/yyyy", Constants.locale)
                    dateFormatter.format(date)
                } ?: "",
                price = "€" + it.amount?.let { amount ->
                    NumberFormat.getNumberInstance(Locale.ENGLISH).format(amount)
                },
                isFromCurrentUser = (myBidder?.bidderId == it.bidderId),
                badgeLabel = context.getString(R.string.offers_your_offer)
            )
        }
        // Closed is checked first, so a closed ad shows its offers even when it is also marked
        // private.
        return if (adOfferDetail.status == "CLOSED") {
            OffersState.Closed(
                title = context.getString(R.string.online_offers_pdp_closed_title),
                description = context.getString(R.string.online_offers_pdp_closed_description),
                learnMore = context.getString(R.string.offers_learn_more),
                offersList = offersListItemStates
            )
        } else if (adOfferDetail.makeOfferPrivate == true) {
            // The private variant carries no offers list, so no rows are shown for private ads.
            OffersState.Private(
                title = context.getString(R.string.online_offers_pdp_private_title),
                description = context.getString(R.string.online_offers_pdp_description),
                additionalText = context.getString(R.string.online_offers_pdp_private_extra),
                learnMore = context.getString(R.string.offers_learn_more),
                buttonName = context.getString(R.string.make_an_offer)
            )
        } else {
            // Only the exact status "PENDING" selects this variant; any other status, or no bidder
            // for the user, falls through to Open.
            if (myBidder?.status == "PENDING") {
                OffersState.PendingBidderApproval(
                    title = context.getString(R.string.online_offers_pdp_title),
                    description = context.getString(R.string.online_offers_pdp_description),
                    learnMore = context.getString(R.string.offers_learn_more),
                    offersList = offersListItemStates,
                    buttonName = context.getString(R.string.online_offers_pending_user_button_title)
                )
            } else {
                OffersState.Open(
                    title = context.getString(R.string.online_offers_pdp_title),
                    description = context.getString(R.string.online_offers_pdp_description),
                    learnMore = context.getString(R.string.offers_learn_more),
                    offersList = offersListItemStates,
                    buttonName = context.getString(R.string.make_an_offer)
                )
            }
        }
    }

    /**
     * Comparing with true treats a null isMe as not the user. The first match wins, and a null
     * bidders list gives null.
     */
    fun findMyBidder(adOfferDetail: AdOffers): Bidder? = adOfferDetail.bidders?.firstOrNull {
        it.isMe == true
    }
}
