/*
 * Maps sort-order strings to SortBy constants and back through each constant's stringValue.
 */
package ie.bravaza.dschapi.network.deserializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import ie.bravaza.dschapi.models.search.SortBy

class SortByAdapter {
    @FromJson
    fun fromJson(sortBy: String): SortBy? {
        // Matching is exact and case-sensitive against the six constants below; any other string
        // gives null instead of an error.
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
    fun toJson(sortBy: SortBy): String = sortBy.stringValue
}
