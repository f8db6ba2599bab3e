/*
 * Data class with defaults for every property (id -1, nulls, an empty list), marked for a Moshi
 * adapter.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DealerHubVehicleFiltersResponse(
    val id: Long = -1,
    val display: String? = null,
    val name: String? = null,
    val publishFilters: MutableList<DealerHubPublishFilter>  = mutableListOf(),
    )
