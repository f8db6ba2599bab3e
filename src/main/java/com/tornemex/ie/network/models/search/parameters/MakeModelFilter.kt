/*
 * Vehicle filter in which make is required, and model and trim are optional and default to null.
 */
package com.tornemex.ie.network.models.search.parameters

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MakeModelFilter(
    val make: String,
    val model: String? = null,
    val trim: String? = null
)
