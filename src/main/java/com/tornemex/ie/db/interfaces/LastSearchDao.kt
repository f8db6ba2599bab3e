package com.tornemex.ie.db.interfaces

import com.tornemex.ie.model.LastSavedSearch
import com.tornemex.ie.model.LastSearch

/**
 * The last search and the last saved search, each stored as the single row with id 0.
 */
interface LastSearchDao {
    suspend fun insertLastSavedSearch(search: LastSavedSearch)

    fun insertLastSearch(search: LastSearch)

    val lastSavedSearch: LastSavedSearch?

    val lastSearch: LastSearch?
}
