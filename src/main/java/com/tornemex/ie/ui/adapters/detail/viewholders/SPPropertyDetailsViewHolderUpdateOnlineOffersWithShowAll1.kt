/*
 * Wraps the online offers section in DaftTheme for Compose. The four constructor values are held
 * unchanged and passed straight to OnlineOffersWithShowAllContent each time the instance is
 * invoked as a composable function.
 */
package com.tornemex.ie.ui.adapters.detail.viewholders

import b5.ActionInvoker
import androidx.compose.runtime.Composable
import com.tornemex.ie.core.designsystem.compose.theme.DaftTheme
import ie.lanveza.compose.components.ui.state.offers.OffersState
import ie.lanveza.compose.components.ui.state.offers.SeeAllLinkState

@Suppress("FunctionName")
internal class SPPropertyDetailsViewHolderUpdateOnlineOffersWithShowAll1(
    private val viewHolder: SPPropertyDetailsViewHolder,
    private val offersState: OffersState,
    private val clickHandler: ActionInvoker,
    private val seeAllLinkState: SeeAllLinkState,
) {

    @Composable
    operator fun invoke() {
        DaftTheme {
            // The content is placed inside DaftTheme, so it composes under that theme rather than
            // whatever theme the caller provides.
            OnlineOffersWithShowAllContent(
                viewHolder,
                offersState,
                clickHandler,
                seeAllLinkState
            )
        }
    }
}
