/*
 * Holds one vehicle's details as seventeen mutable text properties, each defaulting to an empty
 * string, so a lookup can be built empty, filled in piece by piece, and reset with clear().
 */
package ie.bravaza.dschapi.models.vehicles

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class VehicleLookup(
    public var registration: String = "",
    public var bodyType: String = "",
    public var country: String = "",
    public var previousOwners: String = "",
    public var year: String = "",
    public var modelOnly: String = "",
    public var colour: String = "",
    public var transmission: String = "",
    public var numDoors: String = "",
    public var fuelType: String = "",
    public var engine: String = "",
    public var model: String = "",
    public var make: String = "",
    public var nct: String = "",
    public var roadTax: String = "",
    public var mileage: String = "",
    public var mileageType: String = "",
) {
    /**
     * Resets every property to the empty string in place, leaving the instance in the same state
     * as a newly constructed one so it can be reused instead of replaced.
     */
    public fun clear() {
        registration = ""
        bodyType = ""
        country = ""
        previousOwners = ""
        year = ""
        modelOnly = ""
        colour = ""
        transmission = ""
        numDoors = ""
        fuelType = ""
        engine = ""
        model = ""
        make = ""
        nct = ""
        roadTax = ""
        mileage = ""
        mileageType = ""
    }
}
