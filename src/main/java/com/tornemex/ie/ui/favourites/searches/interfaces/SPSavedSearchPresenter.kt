/*
 * Presenter contract for saved searches: paged setup and refresh, deleting by id, and storing a
 * chosen search.
 */
package com.tornemex.ie.ui.favourites.searches.interfaces

import com.tornemex.ie.network.models.myaccount.SavedSearchListing

interface SPSavedSearchPresenter {
    fun saveToLastSearch(savedSearch: SavedSearchListing)
    fun setupView(pageNumber: Int)
    fun deleteSavedSearch(searchId: Int)
    fun refreshSavedSearches(page: Int)
}
