/*
 * Holds a search filter whose choices are a list of ValueOption entries beside the BaseFilter
 * fields; ListMultiSelectFilterJsonAdapter reads and writes it.
 */
package com.tornemex.ie.network.models.search.filters

import com.tornemex.ie.network.models.search.FilterType
import com.tornemex.ie.network.models.search.filters.values.ValueOption
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ListMultiSelectFilter(
    val values: List<ValueOption>, id: Int?, name: String, displayName: String, variant: String,
    searchQueryGroup: String, filterType: FilterType,
) : BaseFilter(id, name, displayName, variant, searchQueryGroup, filterType) {
    /**
     * Prints the values first, then BaseFilter's own text after a space.
     */
    override fun toString(): String {
        return "ListMultiSelectFilter(values=$values) ${super.toString()}"
    }
}
