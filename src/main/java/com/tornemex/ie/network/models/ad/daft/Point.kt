/*
 * A latitude/longitude pair; either coordinate falls back to 0.0 when omitted.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Point(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
)
