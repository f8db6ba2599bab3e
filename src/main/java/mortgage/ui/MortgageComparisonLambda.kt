/*
 * Holds the arguments for InputSection so it can be rendered later by calling the object like a
 * composable function, passing them through in the same order.
 */
package mortgage.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import ie.lanveza.compose.components.ui.components.mortgage.InputSection

class MortgageComparisonLambda(

    private val amountState: State<Any>,
    private val dropdownState: State<Any>,
    private val ctaText: String,
    private val enabled: Boolean,
    private val onAmountValueChanged: (String) -> Unit,
    private val onOptionSelected: (String) -> Unit,
    private val ctaAction: () -> Unit

) {
    /**
     * Must be called from a composable context.
     */
    @Composable
    operator fun invoke() {
        InputSection(
            amountState, dropdownState, ctaText, enabled, onAmountValueChanged, onOptionSelected, ctaAction
        )
    }
}
