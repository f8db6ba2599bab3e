/*
 * Moshi model that pairs a floor size, kept as text, with its unit.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FloorArea(
		val unit: Unit,
		val value: String
)
