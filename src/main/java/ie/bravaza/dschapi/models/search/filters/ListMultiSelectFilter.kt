/*
 * Search filter whose selectable options are a list of ValueOption entries. Its toString prints
 * the values before the inherited BaseFilter text, while equality ignores the values entirely.
 */
package ie.bravaza.dschapi.models.search.filters

import ie.bravaza.dschapi.models.search.FilterType
import ie.bravaza.dschapi.models.search.filters.values.ValueOption
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ListMultiSelectFilter(
    val values: List<ValueOption>,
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
    override fun toString(): String = "ListMultiSelectFilter(values=$values) ${super.toString()}"
}
