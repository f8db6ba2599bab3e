/*
 * A no-argument action bound to a MortgageComparisonFragment. Its type selects one of three
 * effects on the fragment's view model. Type 0 validates the typed amount and then calculates.
 * Type 1 builds the comparison URL and posts it as an event. Any other type posts an info-dialog
 * event.
 */
package app.mortgage.comparison

import com.tornemex.ie.R
import com.tornemex.ie.core.DaftApp
import com.tornemex.ie.ui.base.Event
import com.tornemex.ie.ui.search.details.mortgagecomparison.MortgageComparisonFragment
import ie.lanveza.compose.components.ui.state.dialogs.InfoDialogState

class MortgageComparisonAction(
    private val fragment: MortgageComparisonFragment,
    private val type: Int) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        when (type) {
            0 -> {
                // Blank or non-numeric text becomes null, and a null amount skips the check and
                // goes straight to the calculation.
                val amount = viewModel.amountInputState.value.text.toIntOrNull()
                // For example, a price of 300000 gives 270000.0, so 270001 is flagged and 270000
                // passes. A price of 333333 gives 299999.7, which toInt cuts to 299999.
                val max = viewModel.propertyPrice.toDouble() * 0.9
                if(amount != null && amount > max.toInt()) {
                    // mortgage amount cannot be bigger than 90% of property price.
                    viewModel.amountInputState.value = viewModel.amountInputState.value.copy(
                        isError = true,
                        errorText = viewModel.getString(R.string.mortgage_comparison_amount_error_max)
                    )
                } else {
                    // Valid amount, calculate mortgage
                    viewModel.calculateMortgageComparison(false)
                }
            }
            1 -> {
                // The format arguments are filled in this order: the amount text as typed, the
                // price as a string, and the selected dropdown key. The key is null when nothing
                // is selected.
                val compareUrl = viewModel.getApplication<DaftApp>().applicationContext
                    .getString(R.string.mortgage_comparison_url, viewModel.amountInputState.value.text, "${viewModel.propertyPrice}", viewModel.dropdownState.value.selected?.key )
                // Wrapping the URL in Event lets an observer take it only once through
                // getContentIfNotHandled.
                viewModel.comparisonUrl.value = Event(compareUrl)
            }
            else -> {
                // Display the info box
                viewModel.infoDialogEvent.value = (
                    Event(
                        InfoDialogState(
                        title = viewModel.getString(R.string.mortgage_comparison_info_dialog_title),
                        description = viewModel.getString(R.string.mortgage_comparison_info_dialog_explanation))))
            }
        }
    }
}
