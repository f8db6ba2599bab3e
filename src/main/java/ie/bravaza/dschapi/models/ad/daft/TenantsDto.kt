/*
 * Carries one required adult tenant count; Moshi generates its adapter.
 */
package ie.bravaza.dschapi.models.ad.daft

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantsDto(
  val adultTenants: Int
)
