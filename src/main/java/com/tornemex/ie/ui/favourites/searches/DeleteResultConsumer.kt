/*
 * Reacts to the Boolean result for one saved search. On true it asks the presenter to open that
 * search's results. On false it shows a snackbar with an undo action over the saved-searches
 * fragment's view.
 */
package com.tornemex.ie.ui.favourites.searches

import com.tornemex.ie.R
import com.tornemex.ie.model.SPSavedSearch
import com.tornemex.ie.util.showSnackbar
import io.reactivex.rxjava3.functions.Consumer

class DeleteResultConsumer(private val presenter: SavedSearchPresenterImpl, private val savedSearch: SPSavedSearch) : Consumer<Boolean> {
    override fun accept(success: Boolean) {
        if (success) {
            presenter.openSearchResults(savedSearch.savedSearchId)
        } else {
            // The presenter's view must be a SavedSearchesFragment that already has a view,
            // because the `!!` on the next line throws when there is none.
            val spSavedSearchesFragment = presenter.view as SavedSearchesFragment
            val view = spSavedSearchesFragment.view!!
            showSnackbar(
                view,
                spSavedSearchesFragment.getString(R.string.saved_search_deleted_custom_location),
                actionLabel = R.string.undo
            )
        }
    }
}
