/*
 * Maps sort-order strings to SortBy values and back through each constant's stringValue, for
 * Moshi.
 */
package com.tornemex.ie.network.network.deserializers

import com.tornemex.ie.network.models.search.SortBy
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class SortByAdapter {
    @FromJson
    fun fromJson(sortBy: String): SortBy? {
        // Matching is exact string equality, and an unrecognised value becomes null instead of
        // failing the parse.
        return when (sortBy) {
            SortBy.MOST_RECENT.stringValue -> SortBy.MOST_RECENT
            SortBy.LEAST_RECENT.stringValue -> SortBy.LEAST_RECENT
            SortBy.BEST_MATCH.stringValue -> SortBy.BEST_MATCH
            SortBy.DISTANCE.stringValue -> SortBy.DISTANCE
            SortBy.LEAST_EXPENSIVE.stringValue -> SortBy.LEAST_EXPENSIVE
            SortBy.MOST_EXPENSIVE.stringValue -> SortBy.MOST_EXPENSIVE
            else -> null
        }
    }

    @ToJson
    fun toJson(sortBy: SortBy): String {
        return sortBy.stringValue
    }
}
