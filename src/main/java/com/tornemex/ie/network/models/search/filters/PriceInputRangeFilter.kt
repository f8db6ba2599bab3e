/*
 * Carries a list of DropdownPriceValues, an optional displayHint and an optional maxLength beside
 * the BaseFilter fields; PriceInputRangeFilterJsonAdapter reads and writes it.
 */
package com.tornemex.ie.network.models.search.filters

import com.tornemex.ie.network.models.search.FilterType
import com.tornemex.ie.network.models.search.filters.values.DropdownPriceValues
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PriceInputRangeFilter(
    val values: List<DropdownPriceValues>, val displayHint: String?, val maxLength: Int?, id: Int?,
    name: String, displayName: String, variant: String,
    searchQueryGroup: String, filterType: FilterType,
) : BaseFilter(id, name, displayName, variant, searchQueryGroup, filterType)
