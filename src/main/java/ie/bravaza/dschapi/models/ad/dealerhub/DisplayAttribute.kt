/*
 * Mutable holder of name, value and displayName, each null by default.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayAttribute(
    var name: String? = null,
    var value: String? = null,
    var displayName: String? = null
)
