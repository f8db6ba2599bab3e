/*
 * Groups six optional AdStatMeasure values, all null by default, for reading and writing as one
 * JSON object.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AdStatData(
    var ctr: AdStatMeasure? = null,
    var saves: AdStatMeasure? = null,
    var calls: AdStatMeasure? = null,
    var reveals: AdStatMeasure? = null,
    var messages: AdStatMeasure? = null,
    var views: AdStatMeasure? = null
)
