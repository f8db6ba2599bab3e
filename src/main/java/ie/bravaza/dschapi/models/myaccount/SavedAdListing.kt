/*
 * Pairs a saved ad's alert settings with the ad itself, which JSON carries under the key
 * "listing"; either may be null.
 */
package ie.bravaza.dschapi.models.myaccount

import ie.bravaza.dschapi.models.ad.daft.DaftSearchAd
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SavedAdListing(
    var alerts: SavedAdsAlerts?,
    @Json(name = "listing")
    var savedAd: DaftSearchAd?
)
