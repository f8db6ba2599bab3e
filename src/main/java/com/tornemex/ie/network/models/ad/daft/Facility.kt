/*
 * Pairs two required strings, key and name, which FacilityJsonAdapter reads and writes.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Facility(
	val key: String,
	val name: String
)
