/*
 * Checks a report-ad submission and sends it. Its invoke takes the typed description and the
 * selected dropdown position. It rejects position 0 and an "other" reason with no description by
 * setting error state on the view model. Otherwise it shows a wait dialog, builds a
 * ReportAdRequest and sends it from the view model's coroutine scope. It reads the dropdown
 * suggestions that ReportAdViewModel fills from uiState, so the position must index that list.
 */
package com.tornemex.ie.ui.search.details.report

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.core.DaftApp
import com.tornemex.ie.network.Brand
import com.tornemex.ie.network.models.ad.ReportAdRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RadiusButtonClickListener(
    private val viewModel: ReportAdViewModel,
    private val adId: Int,
    private val onFinish: () -> Unit
) : ((String, Int) -> Unit) {
    override operator fun invoke(description: String, index: Int) {
        // Position 0 is the "Please select a reason" placeholder, so nothing is sent and only the
        // dropdown shows an error.
        if (index == 0) {
            viewModel.reasonDropdown.value = viewModel.getDropdownState().copy(
                isError = true,
                errorText = viewModel.getString(R.string.no_reason_for_reporting)
            )
            return
        } else {
            // Positions are 1-based over the suggestions, so position 3 reads suggestions[2]. A
            // missing list or entry gives an empty string, which then counts as not "other".
            val selectedValue =
                viewModel.getDropdownState().suggestions?.get(index - 1)?.value ?: ""
            // The match ignores case, so both "Other" and "OTHER" require a description.
            if (selectedValue.equals("other", ignoreCase = true) && description.isEmpty()) {
                viewModel.descriptionInput.value = viewModel.descriptionInput.value.copy(
                    isError = true,
                    errorText = viewModel.getString(R.string.other_no_reason_for_reporting)
                )
                return
            } else {

                // The wait dialog and isSubmitting are set before the request, so the screen shows
                // progress while the network call runs.
                viewModel.dialogState.value = viewModel.dialogState.value.copy(
                    title = viewModel.getString(R.string.please_wait),
                    showDialog = true,
                )
                viewModel.statusMessage.value = viewModel.getString(R.string.reporting_ad)

                viewModel.isSubmitting.value = true

                val state = viewModel.uiState.value as ReportAdUiState.Success

                // With no loaded reasons there is nothing to report against, so the submit state
                // is cleared and the error dialog is shown.
                if(state.suggestions.isEmpty()) {
                    viewModel.isSubmitting.value = false
                    Log.d("ReportAdPage", "Report ad Failure")
                    viewModel.showDialog(
                        true,
                        viewModel.getString(R.string.error),
                        viewModel.getString(R.string.reporting_ad_error_msg)
                    )
                } else {
                    // The view model keys each suggestion by its own position, so the reason id
                    // sent equals the selected position, for example 3 for the third reason.
                    val id =
                        viewModel.getDropdownState().suggestions!![index - 1].key.toInt()

                    val request = ReportAdRequest(
                        adId,
                        description,
                        id,
                        Brand.DAFT.brand
                    )

                    viewModel.viewModelScope.launch {
                        try {
                            // The blocking wait runs on the IO dispatcher so the main thread stays
                            // free. A failure is rethrown here and goes to the catch.
                            withContext(Dispatchers.IO) { viewModel.spRepository.reportAd(request).blockingAwait() }
                            // After withContext returns, the code is back on the scope's
                            // dispatcher, so the UI callback, toast and dialog update run off the
                            // IO pool.
                            onFinish.invoke()
                            Log.d("ReportAdPage", "report ad success")
                            Toast.makeText(
                                viewModel.getApplication<DaftApp>().applicationContext,
                                R.string.repoting_ad_thanks,
                                Toast.LENGTH_LONG,
                            ).show()
                            viewModel.showDialog(false)
                        } catch (t: Throwable) {
                            // The failure is recorded, and isSubmitting is reset so the user can
                            // submit again.
                            CrashlyticsUtil.recordException(t)
                            viewModel.isSubmitting.value = false
                            Log.d("ReportAdPage", "Report ad Failure")
                            viewModel.showDialog(
                                true,
                                viewModel.getString(R.string.error),
                                viewModel.getString(R.string.reporting_ad_error_msg)
                            )
                        }
                    }

                }
            }
        }
    }
}
