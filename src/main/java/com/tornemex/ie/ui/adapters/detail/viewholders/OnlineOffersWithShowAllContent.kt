/*
 * Draws the offers block with a "see all" link, padded vertically by the theme's M16 dimension.
 * The info icon and the learn-more link each get their own PropertyDetailsOffersAction for this
 * view holder, built with 1 and 2. The main button calls the supplied offersActions invoker.
 */
package com.tornemex.ie.ui.adapters.detail.viewholders

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.details.listeners.PropertyDetailsOffersAction
import b5.ActionInvoker
import ie.lanveza.compose.components.ui.components.offers.OffersViewWithOptionalLink
import ie.lanveza.compose.components.ui.state.offers.OffersState
import ie.lanveza.compose.components.ui.state.offers.SeeAllLinkState
import ie.lanveza.compose.components.ui.theme.currentDimensions

@Composable
fun OnlineOffersWithShowAllContent(
    viewHolder: SPPropertyDetailsViewHolder,
    offersState: OffersState,
    offersActions: ActionInvoker,
    seeAllLinkState: SeeAllLinkState,
) {
    val modifier = Modifier.padding(vertical = currentDimensions().M16)
    // Unlike the variant without the link, this one is not wrapped in DaftTheme, so it uses
    // whatever theme its caller provides.
    OffersViewWithOptionalLink(
        modifier = modifier,
        state = offersState,
        infoIconAction = PropertyDetailsOffersAction(viewHolder, 1),
        buttonAction = { offersActions() },
        learnMoreAction = PropertyDetailsOffersAction(viewHolder, 2),
        seeAllState = seeAllLinkState,
    )
}
