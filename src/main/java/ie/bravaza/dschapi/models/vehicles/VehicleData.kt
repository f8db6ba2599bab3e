/*
 * Holds a vehicle's descriptive attributes as nullable strings, plus a nullable showGreenlight
 * flag and an ExtraTextInfo tip. It offers three outputs: a flat map of the non-null attributes
 * keyed by the PROPERTY_ constants, a Gson JsonObject, and an Android Parcel. The map and JSON
 * forms each pick a different subset of properties, so a property can appear in one and not the
 * other. writeToParcel and CREATOR must write and read the same fields in the same order, because
 * a Parcel carries values by position only.
 */
package ie.bravaza.dschapi.models.vehicles

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import ie.bravaza.dschapi.utils.Mockable

/**
 * Every parameter defaults to null, so callers and CREATOR can build an instance from any subset
 * of properties.
 */
@Mockable
open class VehicleData(
        var make: String? = null,
        var model: String? = null,
        var modelOnly: String? = null,
        var year: String? = null,
        var transmission: String? = null,
        var fuelType: String? = null,
        var engineSize: String? = null,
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
        var specName: String? = null,
        var showGreenlight: Boolean? = null,
        var greenlightTip: ExtraTextInfo? = null

) : Parcelable {

    /**
     * Null properties are left out rather than stored, so an absent key means unknown, and the map
     * holds at most sixteen entries. modelOnly, not model, is stored under PROPERTY_MODEL, and
     * engineSize is stored under PROPERTY_ENGINE, whose value is "engine".
     */
    fun buildVehicleDataMap(): HashMap<String, String> {
        val map = HashMap<String, String>()

        this.make?.let { map[PROPERTY_MAKE] = it }
        this.modelOnly?.let { map[PROPERTY_MODEL] = it }
        this.year?.let { map[PROPERTY_YEAR] = it }
        this.engineSize?.let { map[PROPERTY_ENGINE] = it}
        this.roadTax?.let { map[PROPERTY_ROADTAX] = it}
        this.numDoors?.let { map[PROPERTY_NUMDOORS] = it}
        this.colour?.let { map[PROPERTY_COLOUR] = it}
        this.horsepower?.let { map[PROPERTY_HORSEPOWER] = it}
        this.hours?.let { map[PROPERTY_HOURS] = it}
        this.bodyType?.let { map[PROPERTY_BODYTYPE] = it}
        this.fuelType?.let { map[PROPERTY_FUELTYPE] = it}
        this.transmission?.let { map[PROPERTY_TRANSMISSION] = it}
        this.mileage?.let { map[PROPERTY_MILEAGE] = it}
        // PROPERTY_NCT is upper case, so readers of the map must look this value up as "NCT", not
        // as the property name nct.
        this.nct?.let { map[PROPERTY_NCT] = it}
        this.country?.let { map[PROPERTY_COUNTRY] = it}
        this.specName?.let { map[PROPERTY_SPECNAME] = it}

        return map
    }

    /**
     * Writes thirteen string properties, each as JsonNull when unset so that the key is always
     * present. showGreenlight is the exception: its key is omitted entirely when it is null.
     * modelOnly, engine, nct, country, previousOwners, specName and greenlightTip are not written.
     * engineSize goes under "engineSize" here, unlike the map's "engine" key.
     */
    fun toJson(): JsonObject {
        val obj = JsonObject()

        val make = if(this.make == null) JsonNull.INSTANCE else JsonPrimitive(this.make)
        obj.add("make", make)
        val model = if(this.model == null) JsonNull.INSTANCE else JsonPrimitive(this.model)
        obj.add("model", model)
        val year = if(this.year == null) JsonNull.INSTANCE else JsonPrimitive(this.year)
        obj.add("year", year)
        val trans = if(this.transmission == null) JsonNull.INSTANCE else JsonPrimitive(this.transmission)
        obj.add("transmission", trans )
        val fuelType = if(this.fuelType == null) JsonNull.INSTANCE else JsonPrimitive(this.fuelType)
        obj.add("fuelType", fuelType)
        val engine = if(this.engineSize == null) JsonNull.INSTANCE else JsonPrimitive(this.engineSize)
        obj.add("engineSize", engine)
        val bodyType = if(this.bodyType == null) JsonNull.INSTANCE else JsonPrimitive(this.bodyType)
        obj.add("bodyType", bodyType)
        val numDoors = if(this.numDoors == null) JsonNull.INSTANCE else JsonPrimitive(this.numDoors)
        obj.add("numDoors", numDoors)
        val colour = if(this.colour == null) JsonNull.INSTANCE else JsonPrimitive(this.colour)
        obj.add("colour", colour)
        val roadTax = if(this.roadTax == null) JsonNull.INSTANCE else JsonPrimitive(this.roadTax)
        obj.add("roadTax", roadTax)
        val horsepower = if(this.horsepower == null) JsonNull.INSTANCE else JsonPrimitive(this.horsepower)
        obj.add("horsepower", horsepower)
        val hours = if(this.hours == null) JsonNull.INSTANCE else JsonPrimitive(this.hours)
        obj.add("hours", hours)
        val mileage = if(this.mileage == null) JsonNull.INSTANCE else JsonPrimitive(this.mileage)
        obj.add("mileage", mileage)
        this.showGreenlight?.let { obj.add("showGreenlight", JsonPrimitive(it)) }

        return obj
    }

    /**
     * Empty strings count as no mileage, so "" and null both give false, while "0" gives true.
     */
    fun hasMileage(): Boolean = !this.mileage.isNullOrEmpty()

    override fun describeContents(): Int = 0
    /**
     * Writes the nineteen strings first in declaration order, then showGreenlight as one or two
     * ints, then greenlightTip. createFromParcel reads them in exactly this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.make)
        dest.writeString(this.model)
        dest.writeString(this.modelOnly)
        dest.writeString(this.year)
        dest.writeString(this.transmission)
        dest.writeString(this.fuelType)
        dest.writeString(this.engineSize)
        dest.writeString(this.engine)
        dest.writeString(this.bodyType)
        dest.writeString(this.numDoors)
        dest.writeString(this.colour)
        dest.writeString(this.roadTax)
        dest.writeString(this.horsepower)
        dest.writeString(this.hours)
        dest.writeString(this.mileage)
        dest.writeString(this.nct)
        dest.writeString(this.country)
        dest.writeString(this.previousOwners)
        dest.writeString(this.specName)
        // Presence marker first, then the value itself
        val showGreenlight = this.showGreenlight
        // Three states need up to two ints: null writes 0, true writes 1 then 1, and false writes
        // 1 then 0. A single int could not tell null from false.
        if (showGreenlight != null) {
            dest.writeInt(1)
            dest.writeInt(if (showGreenlight) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        // writeParcelable also records the class so that readParcelable can recreate the tip. Its
        // position must match the final readParcelable in createFromParcel.
        dest.writeParcelable(this.greenlightTip, flags)
    }

    companion object {
        const val PROPERTY_MAKE = "make"
        const val PROPERTY_MODEL = "model"
        const val PROPERTY_YEAR = "year"
        const val PROPERTY_ENGINE = "engine"
        const val PROPERTY_ROADTAX = "roadTax"
        const val PROPERTY_NUMDOORS = "numDoors"
        const val PROPERTY_COLOUR = "colour"
        const val PROPERTY_HORSEPOWER = "horsepower"
        const val PROPERTY_HOURS = "hours"
        const val PROPERTY_BODYTYPE = "bodyType"
        const val PROPERTY_FUELTYPE = "fuelType"
        const val PROPERTY_TRANSMISSION = "transmission"
        const val PROPERTY_MILEAGE ="mileage"
        const val PROPERTY_NCT = "NCT"
        const val PROPERTY_COUNTRY = "country"
        const val PROPERTY_SPECNAME = "specName"
        @JvmField val CREATOR: Parcelable.Creator<VehicleData> = object : Parcelable.Creator<VehicleData> {
            // Kotlin evaluates named arguments in the order they are written, and that order
            // mirrors writeToParcel, so each read consumes the matching field. showGreenlight
            // reads the marker int and reads a second int only when the marker is non-zero, which
            // matches the one-or-two-int write.
            override fun createFromParcel(source: Parcel): VehicleData = VehicleData(
                    make = source.readString(),
                    model = source.readString(),
                    modelOnly = source.readString(),
                    year = source.readString(),
                    transmission = source.readString(),
                    fuelType = source.readString(),
                    engineSize = source.readString(),
                    engine = source.readString(),
                    bodyType = source.readString(),
                    numDoors = source.readString(),
                    colour = source.readString(),
                    roadTax = source.readString(),
                    horsepower = source.readString(),
                    hours = source.readString(),
                    mileage = source.readString(),
                    nct = source.readString(),
                    country = source.readString(),
                    previousOwners = source.readString(),
                    specName = source.readString(),
                    showGreenlight = if (source.readInt() != 0) source.readInt() != 0 else null,
                    greenlightTip = source.readParcelable(VehicleData::class.java.classLoader)
            )

            // Returns an array of nulls that the platform fills when unparcelling arrays of this
            // type.
            override fun newArray(size: Int): Array<VehicleData?> = arrayOfNulls(size)
        }
    }

}
