package ie.bravaza.dschapi.models.ad.dealerhub

import zl.s_2

/**
 * total is optional and stays null when absent or null.
 */
@s_2(generateAdapter = true)
data class AdStatValue(
        var total: Double? = null
)
