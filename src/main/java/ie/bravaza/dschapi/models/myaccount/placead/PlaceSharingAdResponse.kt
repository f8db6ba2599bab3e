/*
 * Maps sharing_ad_id and sp_id to adId and singlePlatformAId; Moshi codegen supplies its JSON
 * adapter.
 */
package ie.bravaza.dschapi.models.myaccount.placead

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaceSharingAdResponse(
    @Json(name = "sharing_ad_id")
    val adId: Int,
    @Json(name = "sp_id")
    val singlePlatformAId: Int
)
