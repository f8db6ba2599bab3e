/*
 * A mutable filter value whose properties all default, so it has a no-argument constructor.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class DealerHubFilterValue(
    var id: Int = 0,
    var valueType: String? = null,
    var value: String? = null,
    var displayName: String? = null,
)
