/*
 * Holds a vehicle lookup's details as nullable strings plus a greenlight flag and tip, and
 * inherits the validation fields code, field, message, status and statusMessage from
 * ValidationResponse.
 */
package ie.bravaza.dschapi.models.donedeal

import ie.bravaza.dschapi.models.donedeal.validation.ValidationResponse
import ie.bravaza.dschapi.models.vehicles.ExtraTextInfo
import ie.bravaza.dschapi.utils.Mockable
import com.squareup.moshi.JsonClass

/**
 * Every constructor parameter has a default, so a no-argument constructor exists; the JSON adapter
 * builds one to get defaults for missing keys. JsonClass with generateAdapter makes Moshi use
 * VehicleLookupResponseJsonAdapter for this type.
 */
@Mockable
@JsonClass(generateAdapter = true)
open class VehicleLookupResponse(
    var make: String? = null,
    var model: String? = null,
    var modelOnly: String? = null,
    var year: String? = null,
    var transmission: String? = null,
    var fuelType: String? = null,
    var engine: String? = null,
    var bodyType: String? = null,
    var numDoors: String? = null,
    var colour: String? = null,
    var roadTax: String? = null,
    var horsepower: String? = null,
    var hours: String? = null,
    var mileage: String? = null,
    var nct: String? = null,
    var country: String? = null,
    var previousOwners: String? = null,
    var showGreenlight: Boolean = false,
    var greenlightTip: ExtraTextInfo? = null,
    var specName: String? = null
) : ValidationResponse()
