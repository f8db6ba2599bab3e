/*
 * Holds a statistic's optional numeric total, null by default.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdStatValue(
        var total: Double? = null
)
