/*
 * Declares a filter that adds a list of ValueOption choices to the shared fields it passes up to
 * BaseFilter, and is marked with @JsonClass for Moshi.
 */
package com.tornemex.ie.network.models.search.filters

import com.tornemex.ie.network.models.search.FilterType
import com.tornemex.ie.network.models.search.filters.values.ValueOption
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ToggleFilter(
    val values: List<ValueOption>,
    id: Int?,
    name: String,
    displayName: String,
    variant: String,
    searchQueryGroup: String,
    filterType: FilterType
) : BaseFilter(id, name, displayName, variant, searchQueryGroup, filterType) {
    /**
     * Prints values first, then appends BaseFilter's own text.
     */
    override fun toString() = "ToggleFilter(values=$values) ${super.toString()}"
}
