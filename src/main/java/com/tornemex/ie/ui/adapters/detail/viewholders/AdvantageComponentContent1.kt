/*
 * Renders a premiere partner lead card by passing its state straight to the view holder's
 * DaftPremierePartnerLead composable, adding nothing else.
 */
package com.tornemex.ie.ui.adapters.detail.viewholders

import androidx.compose.runtime.Composable
import ie.lanveza.compose.components.ui.state.leadgeneration.PremierePartnerLeadState

@Composable
fun AdvantageComponentContent1(
    viewHolder: SPBaseBuyViewHolder,
    plpStandOutState: PremierePartnerLeadState,
) {
    viewHolder.DaftPremierePartnerLead(plpStandOutState)
}
