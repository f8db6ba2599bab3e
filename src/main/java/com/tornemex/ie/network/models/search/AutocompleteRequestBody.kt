/*
 * A request body carrying one search term, serialized under the JSON key text.
 */
package com.tornemex.ie.network.models.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class AutocompleteRequestBody(
    @Json(name = "text") open val searchTerm: String,
)
