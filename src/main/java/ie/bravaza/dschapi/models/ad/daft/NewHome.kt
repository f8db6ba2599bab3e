/*
 * A new-home listing whose fields are all optional; the JSON key "subUnits" fills newHomeUnits.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * These defaults are what NewHomeJsonAdapter substitutes for absent keys.
 */
@JsonClass(generateAdapter = true)
open class NewHome(
  @Json(name = "subUnits") val newHomeUnits: List<SubUnit>? = listOf(),
  val parentDevelopment: ParentDevelopment? = null,
  val totalUnitTypes: Int? = null,
  val tagLine: String? = null,
  val location: String? = null,
  val about: String? = null,
  val sitePlan: String? = null,
  val brochure: String? = null,
  val floorPlan: String? = null,
)
