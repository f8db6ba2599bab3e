package com.tornemex.ie.network.models.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key is "name" but the property is type. id may be null or absent.
 */
@JsonClass(generateAdapter = true)
data class FilterType(
    val id: Int?,
    @Json(name = "name")
    val type: SearchFilterType
)
