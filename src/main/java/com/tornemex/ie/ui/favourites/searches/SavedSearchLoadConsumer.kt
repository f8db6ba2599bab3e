/*
 * Passes each loaded list of saved searches straight to the presenter's showSavedSearches, which
 * filters and renders it.
 */
package com.tornemex.ie.ui.favourites.searches

import com.tornemex.ie.model.SPSavedSearch
import io.reactivex.rxjava3.functions.Consumer

class SavedSearchLoadConsumer(private val presenter: SavedSearchPresenterImpl) : Consumer<List<SPSavedSearch>> {
    override fun accept(savedSearches: List<SPSavedSearch>) {
        presenter.showSavedSearches(savedSearches)
    }
}
