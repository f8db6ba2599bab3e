/*
 * Declares ListSingleSelectFilter, which adds a list of ValueOption choices to the fields it hands
 * to BaseFilter and is marked for Moshi's @JsonClass adapter lookup; toString puts the values
 * before the base class's text.
 */
package ie.bravaza.dschapi.models.search.filters

import ie.bravaza.dschapi.models.search.FilterType
import ie.bravaza.dschapi.models.search.filters.values.ValueOption
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ListSingleSelectFilter(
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
){
    override fun toString(): String {
        return "ListSingleSelectFilter(values=$values) ${super.toString()}"
    }
}
