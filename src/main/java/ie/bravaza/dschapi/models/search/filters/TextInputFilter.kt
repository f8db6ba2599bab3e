/*
 * Describes a free-text filter that adds an optional display hint and an optional maximum length
 * to the BaseFilter properties.
 */
package ie.bravaza.dschapi.models.search.filters

import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.models.search.FilterType

@JsonClass(generateAdapter = true)
public class TextInputFilter(
    public val displayHint: String?,
    public val maxLength: Int?,
    id: Int?,
    name: String,
    displayName: String,
    variant: String,
    searchQueryGroup: String,
    filterType: FilterType,
) : BaseFilter(id, name, displayName, variant, searchQueryGroup, filterType)
