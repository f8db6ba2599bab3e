/*
 * When given a non-null saved search, it marks the search manager as loaded, stores the search and
 * turns on the save icon. A null argument does nothing.
 */
package com.tornemex.ie.ui.search.results.singleplatform

import com.tornemex.ie.model.SPSavedSearch
import com.tornemex.ie.ui.search.results.SearchResultsActivity

class OnActivityCreateSavedSearchFunction(private val receiver: SPSearchResultsPresenterImpl) : (SPSavedSearch?) -> Unit {
    override fun invoke(savedSearch: SPSavedSearch?) {
        if (savedSearch != null) {
            with(receiver.searchManager) {
                savedSearchLoaded = true
                this.savedSearch = savedSearch
            }
            (receiver.view as SearchResultsActivity).setSaveSearchIconActive()
        }
    }
}
