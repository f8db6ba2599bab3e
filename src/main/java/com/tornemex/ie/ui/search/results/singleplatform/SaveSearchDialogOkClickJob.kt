/*
 * Saves the current search under the given name, with the alert and notification choices, through
 * the presenter's interactor. On success it stores the returned id on the search manager, marks
 * the saved search as loaded, turns on the save icon and shows a success toast. Any failure is
 * logged and shown as a toast. An HTTP 422 gets its own message, and every other error gets the
 * generic failure text.
 */
package com.tornemex.ie.ui.search.results.singleplatform

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.ui.search.results.SearchResultsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import retrofit2.HttpException

internal class SaveSearchDialogOkClickJob(
    private val presenter: SPSearchResultsPresenterImpl,
    private val searchName: String,
    private val alertsEnabled: Boolean,
    private val notificationsEnabled: Boolean
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            val resp = presenter
                    .interactor
                    .saveSearchWithContactMethods(
                            searchName,
                            alertsEnabled,
                            notificationsEnabled)
            // Checks for cancellation after the suspend call returns, so a cancelled job never
            // touches the view.
            scope.ensureActive()
            presenter.searchManager.apply {
                pageSizeId = resp.savedSearchID
                savedSearchLoaded = true
            }
            val view = (presenter.view as SearchResultsActivity)
            view.setSaveSearchIconActive()
            view.showToast(R.string.saved_searches_success)
        } catch (throwable: Throwable) {
            // A cancellation is rethrown here, so it is neither logged nor shown.
            scope.ensureActive()
            CrashlyticsUtil.logErrorAndRecordException(throwable)
            val view = (presenter.view as SearchResultsActivity)
            when {
                throwable !is HttpException -> {
                    view.showToast(R.string.save_search_failure)
                }
                throwable.code() == 422 -> {
                    view.showToast(R.string.max_save_search)
                }
                else -> {
                    view.showToast(R.string.save_search_failure)
                }
            }
        }
    }
}
