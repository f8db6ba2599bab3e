/*
 * A text-input filter model holding an optional display hint and optional maxLength, alongside the
 * six common fields it passes to BaseFilter.
 */
package com.tornemex.ie.network.models.search.filters

import com.tornemex.ie.network.models.search.FilterType
import com.squareup.moshi.JsonClass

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
) : BaseFilter(
	id = id,
	name = name,
	displayName = displayName,
	variant = variant,
	searchQueryGroup = searchQueryGroup,
	filterType = filterType
)
