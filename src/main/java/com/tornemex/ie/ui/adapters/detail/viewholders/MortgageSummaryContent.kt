/*
 * Shows the mortgage summary inside DaftTheme and routes its text clicks to a
 * PropertyDetailsOffersAction built for this view holder with the argument 3.
 */
package com.tornemex.ie.ui.adapters.detail.viewholders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.details.listeners.PropertyDetailsOffersAction
import com.tornemex.ie.core.designsystem.compose.theme.DaftTheme
import ie.lanveza.compose.components.ui.components.mortgage.MortgageSummary
import ie.lanveza.compose.components.ui.state.mortgage.MortgageSummaryState

@Composable
fun MortgageSummaryContent(
    mortgageState: MortgageSummaryState,
    viewHolder: SPPropertyDetailsViewHolder,
) {
    DaftTheme {
        // Remembered per view holder, so recomposition keeps one listener instance until the view
        // holder changes.
        val listener = remember(viewHolder) {
            PropertyDetailsOffersAction(viewHolder, 3)
        }

        MortgageSummary(modifier = Modifier, state = mortgageState, onTextClickedAction = listener)
    }
}
