/*
 * Holds the fields of a dealer enquiry and flattens them into an Android Parcel and back, so an
 * enquiry can be passed between components. writeToParcel and CREATOR.createFromParcel must handle
 * the same fields in the same order, because a Parcel carries no field names and each read takes
 * the next value written. Strings and nested parcelables go in directly, while each nullable
 * Boolean is preceded by a marker int so that null survives the round trip.
 */
package ie.bravaza.dschapi.models.donedeal.dealers

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.models.vehicles.VehicleData
import ie.bravaza.dschapi.utils.Mockable

@Mockable
open class DealerEnquiry(
    var adId: String? = null,
    var dealerId: String? = null,
    var name: String? = null,
    var phoneNumber: String? = null,
    var message: String? = null,
    var registrationNumber: String? = null,
    var merit: String? = null,
    var vehicleData: VehicleData? = null,
    var enquirySource: String? = null,
    var newCar: NewCarEnquiry? = null,
    var mileageType: String? = null,
    var financingVehicle: Boolean? = null,
    var schedulingTestDrive: Boolean? = null,
    var vehicleTradeIn: Boolean? = null,
    var vehicleCondition: Boolean? = null,
    var saveEnquiry: Boolean? = null
) : Parcelable {

    /**
     * Returns 0 because none of the written values needs special handling, such as a file
     * descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(adId)
        writeString(dealerId)
        writeString(name)
        writeString(phoneNumber)
        writeString(message)
        writeString(registrationNumber)
        writeString(merit)
        // The nested parcelable is written with the same flags, and createFromParcel reads it back
        // with this class's class loader.
        writeParcelable(vehicleData, flags)
        writeString(enquirySource)
        writeParcelable(newCar, flags)
        writeString(mileageType)
        // Each nullable flag is written as a presence marker followed by its value.
        financingVehicle?.let { flag ->
            writeInt(1)
            // Example: false writes 1 then 0, true writes 1 then 1, and null writes only 0, so a
            // null flag takes one int and a set flag takes two.
            writeInt(if (flag) 1 else 0)
        } ?: writeInt(0)
        schedulingTestDrive?.let { flag ->
            writeInt(1)
            writeInt(if (flag) 1 else 0)
        } ?: writeInt(0)
        vehicleTradeIn?.let { flag ->
            writeInt(1)
            writeInt(if (flag) 1 else 0)
        } ?: writeInt(0)
        vehicleCondition?.let { flag ->
            writeInt(1)
            writeInt(if (flag) 1 else 0)
        } ?: writeInt(0)
        saveEnquiry?.let { flag ->
            writeInt(1)
            writeInt(if (flag) 1 else 0)
        } ?: writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DealerEnquiry> {
            // Reads in exactly the writeToParcel order. For each flag the first int decides
            // whether a second is read, so a 0 yields null without consuming another int, and 1
            // followed by 0 yields false.
            override fun createFromParcel(source: Parcel) = DealerEnquiry(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readParcelable(DealerEnquiry::class.java.classLoader),
                source.readString(),
                source.readParcelable(DealerEnquiry::class.java.classLoader),
                source.readString(),
                if (source.readInt() != 0) source.readInt() != 0 else null,
                if (source.readInt() != 0) source.readInt() != 0 else null,
                if (source.readInt() != 0) source.readInt() != 0 else null,
                if (source.readInt() != 0) source.readInt() != 0 else null,
                if (source.readInt() != 0) source.readInt() != 0 else null
            )

            override fun newArray(size: Int) = arrayOfNulls<DealerEnquiry>(size)
        }
    }
}
