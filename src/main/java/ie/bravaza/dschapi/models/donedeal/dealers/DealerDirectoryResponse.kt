/*
 * Pairs a required dealers list with a dealerCount that defaults to zero, extending ApiResponse.
 */
package ie.bravaza.dschapi.models.donedeal.dealers

import ie.bravaza.dschapi.models.ad.donedeal.DoneDealDealer
import ie.bravaza.dschapi.models.donedeal.ApiResponse
import ie.bravaza.dschapi.utils.Mockable
import java.util.ArrayList

@Mockable
class DealerDirectoryResponse(
  var dealers: ArrayList<DoneDealDealer>,
  var dealerCount: Int = 0
): ApiResponse()
