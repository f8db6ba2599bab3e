/*
 * Moshi model for a new-home development listing, left open so other classes can extend it.
 */
package com.tornemex.ie.network.models.ad.daft

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "subUnits" maps to newHomeUnits; if that key is missing, the list defaults to empty
 * rather than null.
 */
@JsonClass(generateAdapter = true)
open class NewHome(

		@Json(name = "subUnits")
		val newHomeUnits: List<SubUnit>? = listOf(),

		val parentDevelopment: ParentDevelopment? = null,

		val totalUnitTypes: Int? = null,

		val tagLine: String? = null,
		val location: String? = null,
		val about: String? = null,
		val sitePlan: String? = null,
		val brochure: String? = null,
		val floorPlan: String? = null
)
