/*
 * One page of saved ads: paging data plus the listings, which JSON carries under the key
 * "savedListings".
 */
package ie.bravaza.dschapi.models.myaccount

import ie.bravaza.dschapi.models.Paging
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SavedAdsResponse(
    val paging: Paging,
    @Json(name = "savedListings")
    val savedAds: List<SavedAdListing>
)
