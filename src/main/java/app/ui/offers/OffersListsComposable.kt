/*
 * Holds the arguments of an offers-list composable call as a (Composer, Int) function, so the same
 * call can be made again later; mode 0 draws the lazy list and any other mode draws the plain
 * column.
 */
package app.ui.offers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import ie.lanveza.compose.components.ui.components.offers.OffersColumn
import ie.lanveza.compose.components.ui.components.offers.OffersLazyList
import ie.lanveza.compose.components.ui.components.offers.OffersListItemState

class OffersListsComposable(val changed: Int, val mode: Int, val offersLists: List<OffersListItemState>) :
    Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, unused: Int) {
        when (mode) {
            0 -> {
                // The captured flags get their lowest bit set and pass through updateChangedFlags;
                // the second invoke argument is ignored.
                OffersLazyList(offersLists, composer, updateChangedFlags(changed or 1))
            }

            else -> {
                OffersColumn(offersLists, composer, updateChangedFlags(changed or 1))
            }
        }

    }

}
