/*
 * Models the response for one property listing, read by its generated Moshi adapter; every field
 * except the buying budget detail is required.
 */
package ie.bravaza.dschapi.models.ad.daft

import ie.bravaza.dschapi.models.ad.BuyingBudgetCalculatorStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PropertyDetailsResponse(
  val listing: DaftAd,
  val dfpTargetingValues: Map<String, Any>,
  val listingViews: Int,
  val canonicalUrl: String,
  val savedAd: Boolean,
  @field:Json(name = "buyingBudgetDetail") val buyingBudgetCalculatorStatus: BuyingBudgetCalculatorStatus?
)
