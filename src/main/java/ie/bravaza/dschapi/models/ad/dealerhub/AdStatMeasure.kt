/*
 * Holds one statistic's text, value and two flags. isPremiumFeature has no default, so it must
 * always be supplied.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdStatMeasure constructor(
    var description: String? = null,
    var label: String? = null,
    var isPremiumFeature: Boolean,
    var value: AdStatValue? = null,
    var shouldShowStat: Boolean = false,
)
