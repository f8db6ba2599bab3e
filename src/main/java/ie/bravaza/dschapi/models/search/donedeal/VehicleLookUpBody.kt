/*
 * Carries a registration number and a section name, both required, for JSON.
 */
package ie.bravaza.dschapi.models.search.donedeal

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleLookUpBody(
  val registrationNumber: String,
  val sectionName: String,
)
