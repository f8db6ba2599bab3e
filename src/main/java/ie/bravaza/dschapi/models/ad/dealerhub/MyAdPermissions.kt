/*
 * Flags for which actions are allowed on an ad; each defaults to false, so a flag absent from the
 * JSON stays denied.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyAdPermissions(
    var editAd: Boolean = false,
    var spotlightAd: Boolean = false,
    var bumpAd: Boolean = false,
    var applySpecialOffer: Boolean = false,
    var removeSpecialOffer: Boolean = false,
    var manageKeySellingPoints: Boolean = false,
    var removeAd: Boolean = false,
    var withdrawAd: Boolean = false,
    var relistAd: Boolean = false
)
