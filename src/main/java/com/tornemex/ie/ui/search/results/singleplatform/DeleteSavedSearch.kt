/*
 * Deletes the presenter's stored saved search through the repository for the stored user id, then
 * greys out the save icon, shows a confirmation toast, clears the search manager's id and loaded
 * flag, and tracks the deletion. Any failure along the way, whether from the repository, a cast or
 * a missing id, lands in the catch, which reports it and shows an error toast instead.
 */
package com.tornemex.ie.ui.search.results.singleplatform

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.ui.search.results.SearchResultsActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun deleteSavedSearch(
    presenter: SPSearchResultsPresenterImpl,
    coroutineScope: CoroutineScope
) {
    try {
        val interactor = presenter.interactor
        // Throws when no id is stored, and the catch then turns that into the error toast.
        val searchId = presenter.searchManager.pageSizeId!!
        val interactorImpl = interactor as SPSearchResultsInteractorImpl
        val userId = SharedDaftPreferencesUtils.getUserId(interactorImpl.context)
        interactorImpl.spRepository.deleteSavedSearch(userId, searchId)
        // The passed scope is cancelled here on success and again in the catch on failure.
        coroutineScope.cancel()

        (presenter.view as SearchResultsActivity).setSaveSearchIconInactive()
        presenter.view.showToast(R.string.removed_search_from_fav)
        with(presenter.searchManager) {
            savedSearchLoaded = false
            pageSizeId = null
        }
        (presenter.interactor.analyticsInteractor as AnalyticsInteractorImpl).trackSavedSearchDeleted()
    } catch (throwable: Throwable) {
        coroutineScope.cancel()
        CrashlyticsUtil.recordException(throwable)
        (presenter.view as SearchResultsActivity).showToast(R.string.delete_saved_search_error)
    }
}
