/*
 * One lender row made of display strings: the name, a number, and titled payment and rate values.
 */
package ie.lanveza.compose.components.ui.state.mortgage

data class LenderData(
    val lenderTitle: String,
    val lenderNumber: String,
    val monthlyPaymentsTitle: String,
    val monthlyPaymentsValue: String,
    val ratesTitle: String,
    val ratesValue: String,
)
