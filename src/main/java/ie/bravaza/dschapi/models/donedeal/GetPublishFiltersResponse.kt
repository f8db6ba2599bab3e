/*
 * Carries a publish-filters reply: an id, display and name text, optional vehicle data and a
 * replaceable list of publish filters, all defaulting to empty.
 */
package ie.bravaza.dschapi.models.donedeal

import ie.bravaza.dschapi.models.vehicles.GreenlightVehicleData
import ie.bravaza.dschapi.utils.Mockable

@Mockable
open class GetPublishFiltersResponse(
    val id: Int = 0,
    val display: String? = null,
    val name: String? = null,
    val vehicleData: GreenlightVehicleData? = null,
    var publishFilters: List<PublishFilter>? = null
) : ApiResponse()
