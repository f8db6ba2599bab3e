/*
 * Holds the comparison outcome text, the lender rows, an optional extra-lenders label and a button
 * title.
 */
package ie.lanveza.compose.components.ui.state.mortgage

data class MortgageComparisonResultData(
    val resultText: String,
    val lenderList: List<LenderData>,
    val moreLender: String?,
    val compareLendersButtonTitle: String,
)
