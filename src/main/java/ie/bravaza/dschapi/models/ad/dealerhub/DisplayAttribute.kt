package ie.bravaza.dschapi.models.ad.dealerhub

import zl.s_2

/**
 * Every property is a nullable var defaulting to null, so any may stay unset.
 */
@s_2(generateAdapter = true)
data class DisplayAttribute(
    var name: String? = null,
    var value: String? = null,
    var displayName: String? = null
)
