/*
 * A filter carrying a list of value ranges; shared fields go to BaseFilter, whose equality ignores
 * values, so instances differing only in their ranges compare equal.
 */
package com.tornemex.ie.network.models.search.filters

import com.tornemex.ie.network.models.search.FilterType
import com.tornemex.ie.network.models.search.filters.values.ValueRange
import com.squareup.moshi.JsonClass

/**
 * Moshi finds DropDownRangeFilterJsonAdapter for this type by its name.
 */
@JsonClass(generateAdapter = true)
class DropDownRangeFilter(
    val values: List<ValueRange>,
    id: Int?,
    name: String,
    displayName: String,
    variant: String,
    searchQueryGroup: String,
    filterType: FilterType
) : BaseFilter(
    id = id,
    name = name,
    displayName = displayName,
    variant = variant,
    searchQueryGroup = searchQueryGroup,
    filterType = filterType
) {
    override fun toString(): String {
        return "DropDownRangeFilter(values=$values) ${super.toString()}"
    }
}
