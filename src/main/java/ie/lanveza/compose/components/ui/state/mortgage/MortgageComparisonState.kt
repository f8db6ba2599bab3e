/*
 * Bundles what the mortgage comparison screen renders. The amount and dropdown come as Compose
 * State objects, so a reader sees their current value, and the result can be null.
 */
package ie.lanveza.compose.components.ui.state.mortgage

import androidx.compose.runtime.State
import ie.lanveza.compose.components.ui.state.common.DropdownState
import ie.lanveza.compose.components.ui.state.common.TextInputState

data class MortgageComparisonState(
    val headerData: HeaderData,
    val amountState: State<TextInputState>,
    val dropdownState: State<DropdownState>,
    val ctaText: String,
    val loading: Boolean,
    val mortgageComparisonResultData: MortgageComparisonResultData?,
    val footer: String,
)
