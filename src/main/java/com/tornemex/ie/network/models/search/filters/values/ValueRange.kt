/*
 * Pairs a value type string with separate from and to option lists.
 */
package com.tornemex.ie.network.models.search.filters.values

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValueRange(
    val valueType: String,
    val from: List<ValueOption>,
    val to: List<ValueOption>
)
