/*
 * Maps the rental_ad_id and sp_id JSON keys to adId and singlePlatformAId.
 */
package ie.bravaza.dschapi.models.myaccount.placead

import com.squareup.moshi.Json

data class PlaceRentalAdResponse(
    @Json(name = "rental_ad_id")
    val adId: Int,
    @Json(name = "sp_id")
    val singlePlatformAId: Int
)
