/*
 * Holds one vehicle's details as plain strings for Moshi JSON, so values such as year, mileage or
 * door count stay as text and are not parsed to numbers here.
 */
package ie.bravaza.dschapi.models.ad.dealerhub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null except numDoors and transmission, which default to an empty string;
 * the three NCT fields use the JSON names NCTYear, NCTMonth and NCTExpiry.
 */
@JsonClass(generateAdapter = true)
data class DealerHubMotorDetails(
    var bodyType: String? = null,
    var country: String? = null,
    var previousOwners: String? = null,
    var year: String? = null,
    var mileageType: String? = null,
    var mileage: String? = null,
    var modelOnly: String? = null,
    var colour: String? = null,
    var numDoors: String = "",
    var fuelType: String? = null,
    var engine: String? = null,
    var registrationNumber: String? = null,
    var transmission: String = "",
    var model: String? = null,
    var make: String? = null,
    var roadTax: String? = null,
    var nct: String? = null,
    @Json(name = "NCTYear")
    var yearOfNct: String? = null,
    @Json(name = "NCTMonth")
    var monthOfNct: String? = null,
    @Json(name = "NCTExpiry")
    var nctExpiry: String? = null,
)
