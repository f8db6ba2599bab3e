/*
 * Carries one ad's id, an attribute string and its list of dated graph points, returned as an
 * ApiResponse.
 */
package ie.bravaza.dschapi.models.donedeal.selleranalytics

import ie.bravaza.dschapi.models.donedeal.ApiResponse
import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class PrivateAnalyticsDataResponse(
    var adId: Int,
    var adAttribute: String,
    var plotValues: List<SellerAnalyticsGraphData>
) : ApiResponse()
