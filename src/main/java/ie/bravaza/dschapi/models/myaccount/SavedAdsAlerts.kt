/*
 * Two optional alert flags, each null when not set.
 */
package ie.bravaza.dschapi.models.myaccount

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SavedAdsAlerts(
    var developmentAlert: Boolean?,
    var priceChangeAlert: Boolean?
)
