/*
 * Stores the arguments of one of four composables so that the same call can be replayed later with
 * a Composer. Each public constructor writes its arguments into the five generic slots in its own
 * order and either fixes the opcode or accepts one from the caller. invoke then reads the slots
 * back in the order its composable expects, casting each one. What a slot holds therefore depends
 * on which constructor built the instance, and the second invoke argument is ignored.
 */
package b8

import androidx.compose.material3.SelectableDates
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.tornemex.ie.core.model.ad.GalteVanAd
import com.tornemex.ie.ui.search.results.card.GalteVan

import ie.lanveza.compose.components.ui.components.common.datepickers.ModalDatePicker
import ie.lanveza.compose.components.ui.components.molecule.legalact.LegalAct
import ie.lanveza.compose.components.ui.components.offers.OffersView
import ie.lanveza.compose.components.ui.state.common.button.LinkButtonState
import ie.lanveza.compose.components.ui.state.offers.OffersState

/**
 * Recompose callback; [opcode] selects which composable is re-invoked with the captured arguments.
 */
@Suppress("UNCHECKED_CAST")
class ComposableInvoker private constructor(
    @JvmField val opcode: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val changed: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes opcode 3, so the date-picker branch runs. onDateSelected goes to first, title to
     * second, selectableDates to third, description to fourth and openDialog to fifth.
     */
    constructor(
        openDialog: MutableState<*>,
        title: String,
        description: String,
        onDateSelected: Function1<*, *>,
        selectableDates: SelectableDates,
        changed: Int,
    ) : this(3, onDateSelected, title, selectableDates, description, openDialog, changed)

    /**
     * The caller supplies the opcode. Opcode 1 expects an OffersState and opcode 2 an GalteVanAd.
     * thirdAction must be a Function0 for 1 and a Function1 for 2.
     */
    constructor(
        modifier: Modifier,
        state: Any?,
        action: Function0<*>,
        secondAction: Function0<*>,
        thirdAction: Function<*>,
        changed: Int,
        opcode: Int,
    ) : this(opcode, modifier, state, action, secondAction, thirdAction, changed)

    /**
     * Fixes opcode 0 for the legal-act branch, storing modifier in first, text in second, onClick
     * in third, linkText in fourth and linkButton in fifth.
     */
    constructor(
        text: String,
        linkButton: LinkButtonState,
        linkText: String,
        modifier: Modifier,
        onClick: Function0<*>,
        changed: Int,
    ) : this(0, modifier, text, onClick, linkText, linkButton, changed)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (opcode) {
            0 -> {
                val composer = p1 as Composer
                // Setting the lowest bit before updateChangedFlags turns a stored value such as 6
                // into 7. Every branch applies the same step to the captured changed value.
                val changedFlags = updateChangedFlags(changed or 1)
                val modifier = first as Modifier
                val onClick = third as Function0<Unit>
                LegalAct(second as String, fifth as LinkButtonState, fourth as String, modifier, onClick, composer, changedFlags)
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val state = second as OffersState
                val infoIconAction = third as Function0<Unit>
                val learnMoreAction = fifth as Function0<Unit>
                val changedFlags = updateChangedFlags(changed or 1)
                // Here the slots line up with the general constructor: modifier, state, action,
                // secondAction, then thirdAction as learnMoreAction.
                OffersView(first as Modifier, state, infoIconAction, fourth as Function0<Unit>, learnMoreAction, composer, changedFlags)
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val changedFlags = updateChangedFlags(changed or 1)
                val ad = second as GalteVanAd
                val secondAction = fourth as Function0<Unit>
                // The opcode-2 path casts thirdAction to a one-argument function, so building it
                // with a Function0 fails here rather than at construction.
                val onNavigate = fifth as Function1<Any?, Unit>
                GalteVan(first as Modifier, ad, third as Function0<Unit>, secondAction, onNavigate, composer, changedFlags)
                return Unit
            }
            else -> {
                // Every opcode other than 0, 1 and 2 reaches this branch, including one passed in
                // through the general constructor.
                val composer = p1 as Composer
                val openDialog = fifth as MutableState<Boolean>
                val onDateSelected = first as Function1<Any?, Unit>
                val changedFlags = updateChangedFlags(changed or 1)
                ModalDatePicker(openDialog, second as String, fourth as String, onDateSelected, third as SelectableDates, composer, changedFlags)
                return Unit
            }
        }
    }
}
