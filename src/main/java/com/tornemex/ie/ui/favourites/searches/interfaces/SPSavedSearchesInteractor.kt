package com.tornemex.ie.ui.favourites.searches.interfaces

import com.tornemex.ie.network.models.myaccount.SavedSearchListing
import com.tornemex.ie.network.models.myaccount.SavedSearchResponse

/**
 * Saved searches of the signed-in user on the server, and the last one run kept on the device.
 */
interface SPSavedSearchesInteractor {
    suspend fun saveLastSearch(item: SavedSearchListing)

    suspend fun fetchSavedSearches(userId: Int): SavedSearchResponse

    suspend fun deleteSavedSearch(userId: Int, searchId: Int)
}
