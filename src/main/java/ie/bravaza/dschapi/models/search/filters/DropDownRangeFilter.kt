/*
 * Search filter that carries a list of ValueRange entries on top of the BaseFilter fields. Because
 * equality is inherited, two filters with different values lists but the same base identity
 * compare equal.
 */
package ie.bravaza.dschapi.models.search.filters

import ie.bravaza.dschapi.models.search.FilterType
import ie.bravaza.dschapi.models.search.filters.values.ValueRange
import com.squareup.moshi.JsonClass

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
    id,
    name,
    displayName,
    variant,
    searchQueryGroup,
    filterType
) {
    override fun toString(): String = "DropDownRangeFilter(values=$values) ${super.toString()}"
}
