/*
 * Holds one page of a dealer's ads with its paging counts; every field may be absent.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListDealerAdResponse(
    var pagingCounts: PagingCounts? = null,
    var dealer: Dealer? = null,
    var ads: MutableList<MyAdsItem>? = null
)
