/*
 * Suspending load behind getCollegeAutoCompleteSuggestions. It posts the query to the college
 * autocomplete endpoint and shows the returned areas through displayAreas. Failures are handled
 * the same way as in the classified-area load.
 */
package com.tornemex.ie.ui.search.create.location

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.api.ScreenState
import com.tornemex.ie.network.models.search.AutocompleteRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import retrofit2.HttpException

suspend fun CoroutineScope.loadCollegeAutoCompleteSuggestions(
    presenter: SPCreateSearchLocationPresenterImpl,
    query: String
) {
    try {
        val response =
            (presenter.interactor as SPCreateSearchLocationInteractorImpl).spRepository.getCollegeAutoCompleteLocations(
                AutocompleteRequestBody(query)
            )
        // A newer query cancels this job, so this check keeps a stale result from replacing the
        // newer list.
        ensureActive()
        SPCreateSearchLocationPresenterImpl.displayAreas(presenter, response)
    } catch (e: Exception) {
        // A cancellation is rethrown here instead of being reported as an error.
        ensureActive()
        CrashlyticsUtil.recordException(e)
        if (e is HttpException) {
            (presenter.view as LocationFilterActivity).setScreenState(ScreenState.NetworkError)
        } else {
            (presenter.view as LocationFilterActivity).setScreenState(ScreenState.Error)
        }
    }
}
