/*
 * Named range filter with optional lower and upper string bounds.
 */
package com.tornemex.ie.network.models.search.parameters

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RangeFilter(
    val from: String?,
    val name: String,
    val to: String? = null,
)
