/*
 * Plain mutable holder for a registration lookup: title, vehicle detail pairs, available reports
 * and an error message; not Parcelable.
 */
package ie.bravaza.dschapi.models.vehicles

import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class HistoryCheckRegLookUp(
    var title: String? = null,
    var vehicleDetails: Map<String, String>? = null,
    var availableReports: List<HistoryReport>? = null,
    var errorMessage: String? = null
)
