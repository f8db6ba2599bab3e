package com.tornemex.ie.network.models.search.filters

import com.squareup.moshi.JsonClass

/**
 * [FilterResponse] holds a named set of filters, split into those shown by default and those hidden by default.
 */
@JsonClass(generateAdapter = true)
data class FilterResponse (
    val name: String,
    val showByDefault: List<BaseFilter>,
    val hideByDefault: List<BaseFilter>?
)
