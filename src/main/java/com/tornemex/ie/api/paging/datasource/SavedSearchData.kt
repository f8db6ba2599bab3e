/*
 * Pairs a saved-search flag with that search's id, which may be null.
 */
package com.tornemex.ie.api.paging.datasource

data class SavedSearchData(val isSavedSearch: Boolean, val savedSearchId: Int?)
