/*
 * Describes a development listing for Moshi codegen: when their keys are absent, the list fields
 * default to empty lists and the other fields to null, and the JSON key subUnits fills prsUnits.
 */
package com.tornemex.ie.network.models.ad.daft

import com.tornemex.ie.network.models.ad.media.Amenity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PRS(
    @Json(name = "subUnits")
    val prsUnits: List<SubUnit>? = emptyList(),
    val amenities: List<Amenity>? = emptyList(),
    val parentDevelopment: ParentDevelopment? = null,
    val totalUnitTypes: Int? = null,
    val tagLine: String? = null,
    val location: String? = null,
    val about: String? = null,
    val sitePlan: String? = null,
    val brochure: String? = null,
    val floorPlan: String? = null
)
