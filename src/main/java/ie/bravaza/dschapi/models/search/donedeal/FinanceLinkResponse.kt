package ie.bravaza.dschapi.models.search.donedeal

import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.models.ad.donedeal.FinanceBanner
import ie.bravaza.dschapi.models.donedeal.ApiResponse
import ie.bravaza.dschapi.utils.Mockable

/** Wraps the Finance Links response model */
@JsonClass(generateAdapter = true)
@Mockable
class FinanceLinkResponse(var banner: FinanceBanner? = null) : ApiResponse()
