/*
 * Pairs an optional id and lastUpdated string with an optional AdStatData.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdStats(
    var id: Int? = null,
    var lastUpdated: String? = null,
    var data: AdStatData? = null
)
