package ie.bravaza.dschapi.models.ad.dealerhub

import zl.s_2

/**
 * All three fields are optional and default to null when absent.
 */
@s_2(generateAdapter = true)
data class AdStats(
    var id: Int? = null,
    var lastUpdated: String? = null,
    var data: AdStatData? = null
)
