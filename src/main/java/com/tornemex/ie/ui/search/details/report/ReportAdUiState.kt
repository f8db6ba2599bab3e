/*
 * Describes the three states of loading report reasons.
 */
package com.tornemex.ie.ui.search.details.report

import com.tornemex.ie.model.ReportAdReason

sealed interface ReportAdUiState {
    data object Loading : ReportAdUiState
    data class Success(
        val suggestions: List<ReportAdReason>
    ) : ReportAdUiState

    data object Error : ReportAdUiState
}
