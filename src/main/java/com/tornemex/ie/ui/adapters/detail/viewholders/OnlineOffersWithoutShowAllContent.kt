/*
 * Draws the offers block without a "see all" link, wrapped in DaftTheme and with no padding. Info
 * icon and learn-more clicks go to PropertyDetailsOffersAction instances built with 1 and 2. The
 * button runs the supplied offersActions invoker.
 */
package com.tornemex.ie.ui.adapters.detail.viewholders

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.details.listeners.PropertyDetailsOffersAction
import b5.ActionInvoker
import com.tornemex.ie.core.designsystem.compose.theme.DaftTheme
import ie.lanveza.compose.components.ui.components.offers.OffersViewWithOptionalLink
import ie.lanveza.compose.components.ui.state.offers.OffersState

@Composable
fun OnlineOffersWithoutShowAllContent(
    offersState: OffersState,
    viewHolder: SPPropertyDetailsViewHolder,
    offersActions: ActionInvoker,
) {
    DaftTheme {
        // The button's lambda invokes offersActions with no arguments on each press.
        OffersViewWithOptionalLink(
            modifier = Modifier,
            state = offersState,
            infoIconAction = PropertyDetailsOffersAction(viewHolder, 1),
            buttonAction = { offersActions() },
            learnMoreAction = PropertyDetailsOffersAction(viewHolder, 2),
        )
    }
}
