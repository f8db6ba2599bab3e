package ie.lanveza.compose.components.ui.state.mortgage

import androidx.compose.runtime.State

/**
 * amountState and dropdownState are Compose State, so readers recompose when their values change.
 */
data class MortgageComparisonState(
    val headerData: HeaderData,
    val amountState: State<String>,
    val dropdownState: State<LTVType>,
    val ctaText: String,
    val loading: Boolean,
    val mortgageComparisonResultData: MortgageComparisonResultData?,
    val footer: String,
)
