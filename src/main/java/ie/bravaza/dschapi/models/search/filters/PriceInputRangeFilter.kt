/*
 * Declares PriceInputRangeFilter, which holds DropdownPriceValues entries plus an optional
 * displayHint and maxLength and hands the six shared fields to BaseFilter; it defines no toString
 * of its own.
 */
package ie.bravaza.dschapi.models.search.filters

import ie.bravaza.dschapi.models.search.FilterType
import ie.bravaza.dschapi.models.search.filters.values.DropdownPriceValues
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PriceInputRangeFilter (
    val values: List<DropdownPriceValues>,
    val displayHint: String?,
    val maxLength: Int?,
    id: Int?,
    name: String,
    displayName: String,
    variant: String,
    searchQueryGroup: String,
    filterType: FilterType
) : BaseFilter(
    id,
    name,
    displayName,
    variant,
    searchQueryGroup,
    filterType
)
