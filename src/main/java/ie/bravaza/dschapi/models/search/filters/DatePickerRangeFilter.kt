/*
 * Search filter whose options are a list of ValueDateRange entries. It adds only that list to the
 * BaseFilter fields, so the values take no part in equals or hashCode.
 */
package ie.bravaza.dschapi.models.search.filters

import ie.bravaza.dschapi.models.search.FilterType
import ie.bravaza.dschapi.models.search.filters.values.ValueDateRange
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DatePickerRangeFilter(
    val values: List<ValueDateRange>,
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
) {
    override fun toString(): String = "DatePickerRangeFilter(values=$values) ${super.toString()}"
}
