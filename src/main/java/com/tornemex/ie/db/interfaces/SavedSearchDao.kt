/*
 * Declares reads, counts, writes and deletes by id for saved searches. Some operations come both
 * as blocking members and as suspend functions for coroutine callers.
 */
package com.tornemex.ie.db.interfaces

import com.tornemex.ie.model.SPSavedSearch

/**
 * The searches saved on this device (saved_search_table).
 */
interface SavedSearchDao {
    val allSavedSearches: List<SPSavedSearch>

    val savedSearchCount: Int

    suspend fun getSavedSearchCount(): Int

    fun getSavedSearch(searchId: Long): SPSavedSearch

    fun getCountSavedMapSearches(): Int

    fun insert(savedSearch: SPSavedSearch)

    fun update(savedSearch: SPSavedSearch)

    fun deleteSavedSearchById(savedSearchId: Long): Int

    suspend fun deleteSavedSearchByIdSuspend(savedSearchId: Long): Int
}
