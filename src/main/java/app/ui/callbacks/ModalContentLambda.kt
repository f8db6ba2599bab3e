/*
 * Stores the three arguments and the changed mask of one call to any of fourteen composables, and
 * invoke repeats that call with the Composer it is given. The variant number picks the composable.
 * Each branch casts firstArg, secondArg and thirdArg back to that composable's parameter types, so
 * the stored objects must match the variant or invoke throws ClassCastException. Every branch
 * passes changed, with bit 0 set, through updateChangedFlags.
 */
package app.ui.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.tornemex.ie.core.model.ad.Configuration
import com.tornemex.ie.core.model.ad.KeyInfo
import com.tornemex.ie.core.model.ad.SavedRow
import com.tornemex.ie.core.model.ad.SubUnits
import com.tornemex.ie.ui.search.details.main.contact.ui.AdultsData
import com.tornemex.ie.ui.search.details.main.contact.ui.FieldsColumn
import com.tornemex.ie.ui.search.details.main.contact.ui.MoveInDateData
import com.tornemex.ie.ui.search.details.main.contact.ui.PetData
import com.tornemex.ie.ui.search.results.card.keyinfo.GalteVanSavedRow
import com.tornemex.ie.ui.search.results.card.keyinfo.GalteVanTagsRow
import com.tornemex.ie.ui.search.results.card.subunits.SubUnitItemRow
import ie.lanveza.compose.components.ui.components.cards.InfoTitleAndDescriptionMedium
import ie.lanveza.compose.components.ui.components.common.CircleImage
import ie.lanveza.compose.components.ui.components.common.Stepper
import ie.lanveza.compose.components.ui.components.common.button.SwitchButton
import ie.lanveza.compose.components.ui.components.common.button.SwitchButtonItem
import ie.lanveza.compose.components.ui.components.common.dropdown.Dropdown
import ie.lanveza.compose.components.ui.components.dialogs.ButtonRow
import ie.lanveza.compose.components.ui.components.dialogs.InfoDialogComponent
import ie.lanveza.compose.components.ui.components.mortgage.MortgageSummary
import ie.lanveza.compose.components.ui.components.mortgage.ResultSection
import ie.lanveza.compose.components.ui.state.common.DropdownState
import ie.lanveza.compose.components.ui.state.common.StepperState
import ie.lanveza.compose.components.ui.state.common.button.SwitchButtonItemState
import ie.lanveza.compose.components.ui.state.common.button.SwitchButtonState
import ie.lanveza.compose.components.ui.state.dialogs.BasicDialogState
import ie.lanveza.compose.components.ui.state.dialogs.InfoDialogState
import ie.lanveza.compose.components.ui.state.leadgeneration.InfoTitleAndDescMediumState
import ie.lanveza.compose.components.ui.state.mortgage.MortgageComparisonResultData
import ie.lanveza.compose.components.ui.state.mortgage.MortgageSummaryState

/** Recompose callback shared by several composables; [variant] selects the one to restart. */
@Suppress("UNCHECKED_CAST")
class ModalContentLambda : Function2<Composer, Int, Unit> {
    /**
     * Selects the branch in invoke. Values 0 to 12 each name one composable, and any other value,
     * negative ones included, falls to Dropdown.
     */
    @JvmField val variant: Int
    @JvmField val secondArg: Any?
    @JvmField val firstArg: Any?
    @JvmField val thirdArg: Any?
    @JvmField val changed: Int

    /**
     * Kotlin picks this overload over the Any? one when the second argument's static type is
     * Modifier. It stores the arguments swapped: value goes to secondArg and modifier to firstArg.
     * Example: ModalContentLambda(dropdownState, modifier, onSelect, 0, 13) stores modifier as
     * firstArg and dropdownState as secondArg. The else branch then calls Dropdown(dropdownState,
     * modifier, onSelect, ...).
     */
    constructor(value: Any?, modifier: Modifier, extra: Any?, changed: Int, variant: Int) {
        this.variant = variant
        secondArg = value
        firstArg = modifier
        thirdArg = extra
        this.changed = changed
    }

    override fun invoke(composer: Composer, force: Int) {
        when (variant) {
            0 -> {
                // Sets bit 0 of changed before updateChangedFlags; every branch below uses the
                // same expression.
                val flags = updateChangedFlags(changed or 1)
                // The cast to List<String> is unchecked: only the List part is checked at run
                // time, so wrong element types fail later, when an element is read.
                GalteVanTagsRow(firstArg as Modifier, secondArg as KeyInfo.Badge, thirdArg as List<String>, composer, flags)
            }
            1 -> {
                val flags = updateChangedFlags(changed or 1)
                GalteVanSavedRow(firstArg as Modifier, secondArg as SavedRow, thirdArg as () -> Unit, composer, flags)
            }
            2 -> {
                ButtonRow(firstArg as BasicDialogState, secondArg as () -> Unit, thirdArg as () -> Unit, composer, updateChangedFlags(changed or 1))
            }
            3 -> {
                val flags = updateChangedFlags(changed or 1)
                InfoDialogComponent(firstArg as Modifier, secondArg as InfoDialogState, thirdArg as () -> Unit, composer, flags)
            }
            4 -> {
                val flags = updateChangedFlags(changed or 1)
                SubUnitItemRow(firstArg as SubUnits.SubUnitItem, secondArg as Configuration.Subtype, thirdArg as () -> Unit, composer, flags)
            }
            5 -> {
                val flags = updateChangedFlags(changed or 1)
                ResultSection(firstArg as MortgageComparisonResultData, secondArg as () -> Unit, thirdArg as () -> Unit, composer, flags)
            }
            6 -> {
                val flags = updateChangedFlags(changed or 1)
                MortgageSummary(firstArg as Modifier, secondArg as MortgageSummaryState, thirdArg as () -> Unit, composer, flags)
            }
            7 -> {
                val flags = updateChangedFlags(changed or 1)
                FieldsColumn(firstArg as AdultsData, secondArg as PetData, thirdArg as MoveInDateData, composer, flags)
            }
            8 -> {
                val flags = updateChangedFlags(changed or 1)
                InfoTitleAndDescriptionMedium(firstArg as Modifier, secondArg as InfoTitleAndDescMediumState, thirdArg as () -> Unit, composer, flags)
            }
            9 -> {
                val flags = updateChangedFlags(changed or 1)
                // CircleImage takes the String first, so this branch reads secondArg before
                // firstArg. That matches the swapped layout of the Modifier-typed constructor.
                CircleImage(secondArg as String, firstArg as Modifier, thirdArg as String, composer, flags)
            }
            10 -> {
                Stepper(firstArg as StepperState, secondArg as () -> Unit, thirdArg as () -> Unit, composer, updateChangedFlags(changed or 1))
            }
            11 -> {
                val flags = updateChangedFlags(changed or 1)
                SwitchButton(firstArg as Modifier, secondArg as SwitchButtonState, thirdArg as (SwitchButtonItemState) -> Unit, composer, flags)
            }
            12 -> {
                // The second argument here is a String, not a Modifier. This lambda therefore has
                // to come from the Any? constructor, with firstArg holding the item state.
                SwitchButtonItem(firstArg as SwitchButtonItemState, secondArg as String, thirdArg as (SwitchButtonItemState) -> Unit, composer, updateChangedFlags(changed or 1))
            }
            else -> {
                val flags = updateChangedFlags(changed or 1)
                // This is the default for every variant outside 0 to 12. Arguments are read in the
                // swapped order that the Modifier-typed constructor stores.
                Dropdown(secondArg as DropdownState, firstArg as Modifier, thirdArg as (String) -> Unit, composer, flags)
            }
        }
    }

    /**
     * General constructor: it keeps the arguments in the order given. Callers must pass them in
     * the order the chosen branch casts them. For example, variant 4 expects a
     * SubUnits.SubUnitItem, a Configuration.Subtype and a () -> Unit.
     */
    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, changed: Int, variant: Int) {
        this.variant = variant
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.changed = changed
    }
}
