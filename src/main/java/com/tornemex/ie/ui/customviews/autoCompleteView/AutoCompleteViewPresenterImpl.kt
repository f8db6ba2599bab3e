package com.tornemex.ie.ui.customviews.autoCompleteView

import com.tornemex.ie.ui.search.create.location.LocationFilterActivity

/**
 * Passes the view's typed search term on to the location screen listening to it.
 */
class AutoCompleteViewPresenterImpl(val view: AutocompleteLocationView) {
    fun onSearchQueryTextChange(query: String, selectedItems: ArrayList<AutoCompleteLocationSuggestion>) {
        (view.autoCompleteViewListener as? LocationFilterActivity)?.onSearchTextChanged(query)
    }
}
