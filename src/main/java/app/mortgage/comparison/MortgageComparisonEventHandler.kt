/*
 * A one-argument handler bound to a MortgageComparisonFragment. Its type says how to read the
 * incoming value. Types 0 to 3 unwrap an Event and stop if its content was already handled: 0
 * opens a URL in a custom tab, 1 shows an info dialog, 2 fills the mortgage summary, and 3 shows a
 * toast. Type 4 and the other types take raw values and write them into the view model's input or
 * dropdown state. A value that does not match its type throws a ClassCastException.
 */
package app.mortgage.comparison

import android.widget.Toast
import com.tornemex.ie.ui.base.Event
import com.tornemex.ie.ui.main.DaftCustomTabsIntent
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.ui.search.details.mortgagecomparison.MortgageComparisonFragment
import ie.lanveza.compose.components.ui.state.common.DropdownItemPair
import ie.lanveza.compose.components.ui.state.dialogs.InfoDialogState
import ie.lanveza.compose.components.ui.state.mortgage.MortgageSummaryState
import kotlin.Unit

class MortgageComparisonEventHandler(
    private val fragment: MortgageComparisonFragment,
    private val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val url = (value as Event<String>).getContentIfNotHandled() ?: return
                // requireContext throws if the fragment is no longer attached.
                val context = fragment.requireContext()
                DaftCustomTabsIntent.openUrlInCustomTab(context, url)
            }
            1 -> {
                // A null callback skips the dialog, but a callback of any other class makes the
                // cast throw.
                val infoDialogState = (value as Event<InfoDialogState>).getContentIfNotHandled() ?: return
                (fragment.callback as SPPropertyDetailsActivity?)?.showInfoDialog(infoDialogState)
            }
            2 -> {
                // The call chain stops without any effect if the callback, the adapter or the
                // current view holder is null.
                val mortgageSummaryState = (value as Event<MortgageSummaryState>).getContentIfNotHandled() ?: return
                (fragment.callback as SPPropertyDetailsActivity?)?.adapter?.currentViewHolder?.populateMortgageSummary(mortgageSummaryState)
            }
            3 -> {
                val error = (value as Event<String>).getContentIfNotHandled() ?: return
                Toast.makeText(fragment.requireContext(), error, Toast.LENGTH_SHORT).show()
            }
            4 -> {
                val amount = value as String
                // Clearing isError removes the error flag that MortgageComparisonAction sets when
                // the amount is over its limit.
                fragment.viewModel.amountInputState.value = fragment.viewModel.amountInputState.value.copy(
                    text = amount,
                    isError = false
                )
            }
            else -> {
                // The selected pair's key is what MortgageComparisonAction puts into the
                // comparison URL.
                val auction = value as DropdownItemPair
                fragment.viewModel.dropdownState.value = fragment.viewModel.dropdownState.value.copy(
                    selected = auction,
                    isError = false
                )
            }
        }
    }
}
