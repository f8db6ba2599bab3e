/*
 * Fetches the last saved search from the repository and, if there is one, copies it into the
 * search manager as a SavedSearchListing and loads results. When nothing is stored, or any step
 * throws, the screen shows a no-last-search toast and closes. The caller's scope is cancelled on
 * both paths.
 */
package com.tornemex.ie.ui.search.results.singleplatform

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.network.models.myaccount.SavedSearchListing
import com.tornemex.ie.ui.search.results.SearchResultsActivity
import com.tornemex.ie.util.showShortToast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun displayLastSavedSearch(
    presenter: SPSearchResultsPresenterImpl,
    coroutineScope: CoroutineScope
) {
    try {
        val lastSearch = (presenter.interactor as SPSearchResultsInteractorImpl).spRepository.getLastSavedSearch()
        coroutineScope.cancel()

        if (lastSearch != null) {
            with(presenter.searchManager) {
                savedSearchLoaded = true
                // Only an explicit true maps to the single type "mobile"; false or null gives an
                // empty list.
                val notificationTypes = if (lastSearch.hasMobileNotification == true) listOf("mobile") else emptyList()
                // The arguments are positional, so their order must match the SavedSearchListing
                // constructor.
                savedSearchListing = SavedSearchListing(
                    notificationTypes,
                    lastSearch.id,
                    lastSearch.title,
                    lastSearch.details,
                    lastSearch.filters,
                    lastSearch.numberOfFilters,
                    lastSearch.notificationFrequency,
                    lastSearch.fromLegacy,
                    lastSearch.searchParamsBody
                )
            }
            // Results load only after savedSearchListing is set.
            presenter.loadSearchResults()
        } else {
            // With no stored search, the activity finishes rather than showing empty results.
            with(presenter.view as SearchResultsActivity) {
                showShortToast(this, R.string.no_last_search_found)
                finish()
            }
        }
    } catch (t: Throwable) {
        coroutineScope.cancel()
        CrashlyticsUtil.recordException(t)
        with(presenter.view as SearchResultsActivity) {
            showShortToast(this, R.string.no_last_search_found)
            finish()
        }
    }
}
