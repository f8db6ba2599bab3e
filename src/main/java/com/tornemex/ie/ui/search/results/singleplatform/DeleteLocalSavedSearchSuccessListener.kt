/*
 * Rx success consumer for deleting a local saved search: tracks the deletion in analytics, then
 * clears the search manager's saved search and loaded flag and greys out the save icon on the
 * results screen.
 */
package com.tornemex.ie.ui.search.results.singleplatform

import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.ui.search.results.SearchResultsActivity

import io.reactivex.rxjava3.functions.Consumer

internal class DeleteLocalSavedSearchSuccessListener(private val presenter: SPSearchResultsPresenterImpl) : Consumer<Any> {
    override fun accept(t: Any) {
        (t as Number).toInt()
        ((presenter.interactor as SPSearchResultsInteractorImpl).analyticsInteractor as AnalyticsInteractorImpl).trackSavedSearchDeleted()
        with(presenter.searchManager) {
            savedSearch = null
            presenter.loginPending = true
            savedSearchLoaded = false
            (presenter.view as SearchResultsActivity).setSaveSearchIconInactive()
        }
    }

}
