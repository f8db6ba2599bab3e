package ie.bravaza.dschapi.models.ad.dealerhub

import zl.s_2

/**
 * isPremiumFeature has no default, so JSON lacking it cannot be parsed.
 */
@s_2(generateAdapter = true)
data class AdStatMeasure constructor(
    var description: String? = null,
    var label: String? = null,
    var isPremiumFeature: Boolean,
    var value: AdStatValue? = null,
    var shouldShowStat: Boolean = false,
)
