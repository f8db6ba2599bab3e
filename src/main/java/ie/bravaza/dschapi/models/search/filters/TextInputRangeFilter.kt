/*
 * Carries the same fields as TextInputFilter, an optional displayHint and maxLength on top of the
 * BaseFilter properties, yet it is a separate class rather than a subclass of it.
 */
package ie.bravaza.dschapi.models.search.filters

import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.models.search.FilterType

@JsonClass(generateAdapter = true)
public class TextInputRangeFilter(
    public val displayHint: String?,
    public val maxLength: Int?,
    id: Int?,
    name: String,
    displayName: String,
    variant: String,
    searchQueryGroup: String,
    filterType: FilterType,
) : BaseFilter(id, name, displayName, variant, searchQueryGroup, filterType)
