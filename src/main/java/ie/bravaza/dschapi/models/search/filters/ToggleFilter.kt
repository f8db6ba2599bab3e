/*
 * Holds a filter that offers a list of ValueOption entries and passes every other field to
 * BaseFilter. Moshi locates ToggleFilterJsonAdapter for it through the JsonClass annotation.
 */
package ie.bravaza.dschapi.models.search.filters

import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.models.search.FilterType
import ie.bravaza.dschapi.models.search.filters.values.ValueOption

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

    override fun toString(): String = "ToggleFilter(values=$values) ${super.toString()}"
}
