/*
 * Connects the saved-searches presenter to the repository and the local database. Fetch and delete
 * pass straight to SPRepository, while saveLastSearch turns a listing into a LastSavedSearch row
 * and writes it on the IO dispatcher. The analyticsInteractor is not used here; the fragment reads
 * it through a cast.
 */
package com.tornemex.ie.ui.favourites.searches

import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor
import com.tornemex.ie.db.interfaces.LastSearchDao
import com.tornemex.ie.model.LastSavedSearch
import com.tornemex.ie.network.models.myaccount.SavedSearchListing
import com.tornemex.ie.network.models.myaccount.SavedSearchResponse
import com.tornemex.ie.ui.favourites.searches.interfaces.SPSavedSearchesInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class SPSavedSearchesInteractorImpl(
    val spRepository: SPRepository,
    val lastSearchDao: LastSearchDao,
    val analyticsInteractor: AnalyticsInteractor,
    // Dispatchers
    val ioDispatcher: CoroutineContext,
) : SPSavedSearchesInteractor {

    override suspend fun saveLastSearch(item: SavedSearchListing) {
        withContext(ioDispatcher) {
            // The mobile flag is true for channels ["email","mobile"], false for ["email"], and
            // null when the listing has no channels.
            val lastSearch = LastSavedSearch(
                0,
                item.title,
                item.details,
                item.filters,
                item.fromLegacy,
                item.id,
                item.notificationChannels?.contains("mobile"),
                item.notificationFrequency,
                item.numberOfFilters,
                item.request
            )

            // Runs inside withContext(ioDispatcher), so a caller on the main dispatcher is not
            // blocked by the insert.
            lastSearchDao.insertLastSavedSearch(lastSearch)
        }
    }

    /**
     * No dispatcher switch happens here, so the call runs in whatever context the repository uses.
     */
    override suspend fun fetchSavedSearches(userId: Int): SavedSearchResponse =
        spRepository.fetchSavedSearches(userId)

    override suspend fun deleteSavedSearch(userId: Int, searchId: Int) {
        spRepository.deleteSavedSearch(userId, searchId)
    }

}
