/*
 * Describes a filter whose options are a list of ValueTagInput entries, with every other property
 * handed to BaseFilter. toString prints the values list followed by BaseFilter's own text.
 */
package ie.bravaza.dschapi.models.search.filters

import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.models.search.FilterType
import ie.bravaza.dschapi.models.search.filters.values.ValueTagInput

@JsonClass(generateAdapter = true)
public class TagInputTextBoxFilter(
    public val values: List<ValueTagInput>,
    id: Int?,
    name: String,
    displayName: String,
    variant: String,
    searchQueryGroup: String,
    filterType: FilterType,
) : BaseFilter(id, name, displayName, variant, searchQueryGroup, filterType) {

    override fun toString(): String {
        return "TagInputTextBoxFilter(values=$values) ${super.toString()}"
    }
}
