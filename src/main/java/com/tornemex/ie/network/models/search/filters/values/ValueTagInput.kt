/*
 * Pairs an initialLoad flag with a url string, both required in JSON.
 */
package com.tornemex.ie.network.models.search.filters.values

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValueTagInput(
    val initialLoad: Boolean,
    val url: String
)
