/*
 * Holds the three area lists read from a classified-areas JSON response.
 */
package com.tornemex.ie.network.models.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClassifiedAreasResponse(
    val cities: List<Area>,
    val colleges: List<Area>,
    val counties: List<Area>
)
