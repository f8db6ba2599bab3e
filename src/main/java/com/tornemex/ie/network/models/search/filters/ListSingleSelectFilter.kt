/*
 * Holds a search filter whose choices are a list of ValueOption entries beside the BaseFilter
 * fields; ListSingleSelectFilterJsonAdapter reads and writes it.
 */
package com.tornemex.ie.network.models.search.filters

import com.tornemex.ie.network.models.search.FilterType
import com.tornemex.ie.network.models.search.filters.values.ValueOption
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ListSingleSelectFilter(
    val values: List<ValueOption>, id: Int?, name: String, displayName: String, variant: String,
    searchQueryGroup: String, filterType: FilterType,
) : BaseFilter(id, name, displayName, variant, searchQueryGroup, filterType) {
    /**
     * Puts the values first, then appends BaseFilter's own text after a space.
     */
    override fun toString(): String {
        return "ListSingleSelectFilter(values=$values) ${super.toString()}"
    }
}
