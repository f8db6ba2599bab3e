package com.tornemex.ie.ui.favourites.searches.interfaces

import kotlin.coroutines.CoroutineContext

/**
 * Counts the saved searches kept on the device.
 */
interface SavedSearchesMasterInteractor {
    val coroutineContext: CoroutineContext

    suspend fun getLocalSavedSearchesCount(): Int
}
