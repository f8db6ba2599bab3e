/*
 * Stores four arguments and the changed mask of one call to any of six composables, so that invoke
 * can repeat the call with a new Composer. variant picks the composable, and each branch casts the
 * four Any? fields back to that composable's parameter types, so stored values must match the
 * variant. The typed constructor builds the number-input case and the Any? constructor serves the
 * others. Every branch applies updateChangedFlags to changed with bit 0 set.
 */
package app.ui.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.tornemex.ie.core.model.ad.Configuration
import com.tornemex.ie.core.model.ad.Header
import com.tornemex.ie.core.model.ad.KeyInfo
import com.tornemex.ie.core.model.ad.SubUnits
import com.tornemex.ie.ui.search.results.card.GalteVanLayout
import com.tornemex.ie.ui.search.results.card.header.GalteVanHeader
import com.tornemex.ie.ui.search.results.card.keyinfo.GalteVanKeyInfoRow
import com.tornemex.ie.ui.search.results.card.subunits.SubUnitsList
import ie.lanveza.compose.components.ui.components.common.textinput.NumberTextInput
import ie.lanveza.compose.components.ui.components.dialogs.BasicDialog
import ie.lanveza.compose.components.ui.components.offers.OffersSummaryView
import ie.lanveza.compose.components.ui.state.common.TextInputState
import ie.lanveza.compose.components.ui.state.dialogs.BasicDialogState
import ie.lanveza.compose.components.ui.state.offers.OffersState

/** Recompose callback shared by several composables; [variant] selects the one to restart. */
@Suppress("UNCHECKED_CAST")
class ResultsContentLambda : (Composer, Int) -> Unit {
    @JvmField val variant: Int
    @JvmField val secondArg: Any?
    @JvmField val thirdArg: Any?
    @JvmField val fourthArg: Any?
    @JvmField val firstArg: Any?
    @JvmField val changed: Int

    /**
     * Typed constructor for NumberTextInput. It sets variant 5, which has no branch of its own and
     * is handled by else. label is kept in firstArg and the other three shift one place, so invoke
     * reads them back as NumberTextInput(secondArg, thirdArg, fourthArg, firstArg), which is
     * (state, modifier, onValueChanged, label).
     */
    constructor(state: TextInputState, modifier: Modifier, onValueChanged: (String) -> Unit, label: String, changed: Int) {
        variant = 5
        secondArg = state
        thirdArg = modifier
        fourthArg = onValueChanged
        firstArg = label
        this.changed = changed
    }

    override fun invoke(composer: Composer, force: Int) {
        when (variant) {
            0 -> {
                val flags = updateChangedFlags(changed or 1)
                // The List<String> cast is unchecked; only the List part is checked at run time.
                GalteVanKeyInfoRow(firstArg as String, secondArg as String, thirdArg as KeyInfo.Badge, fourthArg as List<String>, composer, flags)
            }
            1 -> {
                val flags = updateChangedFlags(changed or 1)
                // fourthArg must itself be a (Composer, Int) -> Unit, the same function shape this
                // class implements.
                BasicDialog(firstArg as BasicDialogState, secondArg as () -> Unit, thirdArg as () -> Unit, fourthArg as (Composer, Int) -> Unit, composer, flags)
            }
            2 -> {
                val flags = updateChangedFlags(changed or 1)
                SubUnitsList(firstArg as Modifier, secondArg as SubUnits, thirdArg as Configuration.Subtype, fourthArg as (SubUnits.SubUnitItem) -> Unit, composer, flags)
            }
            3 -> {
                val flags = updateChangedFlags(changed or 1)
                OffersSummaryView(firstArg as OffersState, secondArg as () -> Unit, thirdArg as () -> Unit, fourthArg as () -> Unit, composer, flags)
            }
            4 -> {
                val flags = updateChangedFlags(changed or 1)
                GalteVanHeader(firstArg as Modifier, secondArg as Header, thirdArg as Configuration.Subtype, fourthArg as GalteVanLayout, composer, flags)
            }
            else -> {
                // Any variant other than 0 to 4 lands here. A general-constructor lambda with an
                // unlisted variant is therefore read as NumberTextInput arguments.
                val flags = updateChangedFlags(changed or 1)
                NumberTextInput(secondArg as TextInputState, thirdArg as Modifier, fourthArg as (String) -> Unit, firstArg as String, composer, flags)
            }
        }
    }

    /**
     * Keeps the arguments in the order given, and variants 0 to 4 cast them in that order. For
     * example, variant 2 expects a Modifier, a SubUnits, a Configuration.Subtype and a
     * (SubUnits.SubUnitItem) -> Unit.
     */
    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, fourthArg: Any?, changed: Int, variant: Int) {
        this.variant = variant
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
        this.changed = changed
    }
}
