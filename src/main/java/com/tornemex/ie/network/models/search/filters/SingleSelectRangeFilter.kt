/*
 * Holds a search filter with a list of ValueOption entries beside the BaseFilter fields, marked so
 * that Moshi supplies a JSON adapter for it.
 */
package com.tornemex.ie.network.models.search.filters

import com.tornemex.ie.network.models.search.FilterType
import com.tornemex.ie.network.models.search.filters.values.ValueOption
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SingleSelectRangeFilter(
    val values: List<ValueOption>, id: Int?, name: String, displayName: String, variant: String,
    searchQueryGroup: String, filterType: FilterType,
) : BaseFilter(id, name, displayName, variant, searchQueryGroup, filterType) {
    /**
     * Puts the values first, then appends BaseFilter's own text after a space.
     */
    override fun toString(): String {
        return "SingleSelectRangeFilter(values=$values) ${super.toString()}"
    }
}
