/*
 * Request body with three required fields, serialized through Moshi.
 */
package com.tornemex.ie.network.models.tracking

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsEventBody(
    val adId: Int,
    val featuredLevel: String,
    val type: String
)
