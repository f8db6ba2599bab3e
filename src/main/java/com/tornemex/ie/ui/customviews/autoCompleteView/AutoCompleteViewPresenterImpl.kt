package com.tornemex.ie.ui.customviews.autoCompleteView

import android.view.View
import com.tornemex.ie.R
import com.tornemex.ie.ui.search.create.location.LocationFilterActivity
import ie.bravaza.kotlinextensions.setVisible

/**
 * Applies the view's typed search term: the clear button shows for any text; from three
 * characters on the progress shows and the location screen is asked for suggestions, below three
 * the suggestion list hides and the screen's default locations show.
 */
class AutoCompleteViewPresenterImpl(val view: AutocompleteLocationView) {
    fun onSearchQueryTextChange(query: String, selectedItems: ArrayList<AutoCompleteLocationSuggestion>) {
        val showSuggestions = query.length >= 3
        view.findViewById<View>(R.id.autocomplete_progress).setVisible(showSuggestions)
        view.findViewById<View>(R.id.clear_search_term_button).setVisible(query.isNotEmpty())
        val screen = view.autoCompleteViewListener as? LocationFilterActivity
        if (showSuggestions) {
            screen?.onSearchTextChanged(query)
            view.adapter.searchTerm = query
        } else {
            view.findViewById<View>(R.id.location_suggestion_list).setVisible(false)
            screen?.binding?.cityCountyList.setVisible(true)
        }
    }
}
