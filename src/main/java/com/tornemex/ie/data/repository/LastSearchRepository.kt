/*
 * Wraps the last-search DAO: reading the last saved search runs on the injected dispatcher, while
 * saving calls the DAO directly.
 */
package com.tornemex.ie.data.repository

import com.tornemex.ie.db.interfaces.LastSearchDao
import com.tornemex.ie.model.LastSavedSearch
import com.tornemex.ie.model.LastSearch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

open class LastSearchRepository(
    val lastSearchDao: LastSearchDao,
    private val ioDispatcher: CoroutineContext
) {
    suspend fun getLastSavedSearch(): LastSavedSearch? {
        return withContext(ioDispatcher) {
            lastSearchDao.lastSavedSearch
        }
    }

    /**
     * Not wrapped in withContext, so the insert runs on whatever thread calls it.
     */
    fun saveLastSearch(lastSearch: LastSearch) = lastSearchDao.insertLastSearch(lastSearch)
}
