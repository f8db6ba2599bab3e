package com.tornemex.ie.ui.adapters.detail.viewholders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.tornemex.ie.core.designsystem.compose.theme.DaftTheme
import ie.lanveza.compose.components.ui.components.mortgage.MortgageSummary
import ie.lanveza.compose.components.ui.state.mortgage.MortgageSummaryState

@Composable
fun MortgageSummaryContent(
    mortgageState: MortgageSummaryState,
    viewHolder: SPPropertyDetailsViewHolder,
) {
    DaftTheme {
        // Keyed on viewHolder, so recomposition reuses the same listener until the view holder
        // changes.
        val listener = remember(viewHolder) {
            { viewHolder.onMortgageCtaClick() }
        }

        MortgageSummary(mortgageState = mortgageState, onMortgageCtaClick = listener)
    }
}
