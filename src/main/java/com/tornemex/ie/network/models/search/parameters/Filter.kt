/*
 * Names a filter and holds its string values, both required in JSON.
 */
package com.tornemex.ie.network.models.search.parameters

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Filter(
    val name: String,
    val values: List<String>
)
