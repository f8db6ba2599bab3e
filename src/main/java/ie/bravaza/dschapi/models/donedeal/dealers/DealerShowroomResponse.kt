/*
 * Models one page of a dealer's showroom, holding the adverts, the paging counts and the dealer on
 * top of the ApiResponse base; every field is null when it is not supplied.
 */
package ie.bravaza.dschapi.models.donedeal.dealers

import com.squareup.moshi.JsonClass

import ie.bravaza.dschapi.models.ad.donedeal.DoneDealAdvert
import ie.bravaza.dschapi.models.ad.donedeal.DoneDealDealer
import ie.bravaza.dschapi.models.donedeal.ApiResponse
import ie.bravaza.dschapi.models.search.donedeal.SearchPagingCounts
import ie.bravaza.dschapi.utils.Mockable

@Mockable
@JsonClass(generateAdapter = true)
open class DealerShowroomResponse(
    var ads: ArrayList<DoneDealAdvert>? = null,
    var pagingCounts: SearchPagingCounts? = null,
    var motorDealer: DoneDealDealer? = null
) : ApiResponse()
