/*
 * Holds every argument of one OffersViewWithOptionalLink call as a (Composer, Int) function, so
 * that exact call, with both modifiers, state, actions and link state, can be made again later.
 */
package app.ui.offers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import b5.ActionInvoker
import app.details.listeners.PropertyDetailsOffersAction
import ie.lanveza.compose.components.ui.components.offers.OffersViewWithOptionalLink
import ie.lanveza.compose.components.ui.state.offers.OffersState
import ie.lanveza.compose.components.ui.state.offers.SeeAllLinkState

class OffersViewComposable(
    val modifier: Modifier,
    val state: OffersState,
    val infoIconAction: PropertyDetailsOffersAction,
    val callbacks: ActionInvoker,
    val learnMoreAction: PropertyDetailsOffersAction,
    val linkModifier: Modifier,
    val seeAllLinkState: SeeAllLinkState,
    val changed: Int,
    val changed2: Int
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, unused: Int) {
        // Only the first flags value gets its lowest bit set and goes through updateChangedFlags;
        // changed2 is passed unchanged, and the invoke's own Int is ignored.
        OffersViewWithOptionalLink(modifier, state, infoIconAction, callbacks, learnMoreAction, linkModifier, seeAllLinkState, composer, updateChangedFlags(changed or 1), changed2)
    }

}
