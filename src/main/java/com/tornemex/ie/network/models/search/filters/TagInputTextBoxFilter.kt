/*
 * A tag-input filter model: it adds a list of ValueTagInput values to the six common fields, which
 * it passes to BaseFilter.
 */
package com.tornemex.ie.network.models.search.filters

import com.tornemex.ie.network.models.search.FilterType
import com.tornemex.ie.network.models.search.filters.values.ValueTagInput
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class TagInputTextBoxFilter(
	public val values: List<ValueTagInput>,
	id: Int?,
	name: String,
	displayName: String,
	variant: String,
	searchQueryGroup: String,
	filterType: FilterType,
) : BaseFilter(
	id = id,
	name = name,
	displayName = displayName,
	variant = variant,
	searchQueryGroup = searchQueryGroup,
	filterType = filterType
) {
	/**
	 * Prints values and then appends the base class's own string.
	 */
	public override fun toString(): String =
			"TagInputTextBoxFilter(values=$values) ${super.toString()}"
}
