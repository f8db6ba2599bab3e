/*
 * Holds a dealer enquiry as 19 nullable strings and six nullable flags, which Moshi maps to JSON
 * and Android can pass between components as a Parcelable. writeToParcel writes the strings and
 * then the flags in declaration order. Creator.createFromParcel reads them back in exactly that
 * order into the positional constructor. Any field added, removed or reordered has to change both
 * methods and the constructor together, or later values land in the wrong properties.
 */
package ie.bravaza.dschapi.models.search.donedeal

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.utils.Mockable

/**
 * Every property defaults to null, so the no-argument constructor yields an empty enquiry.
 */
@Mockable
@JsonClass(generateAdapter = true)
open class DealerEnquiryPageData(
    open var message: String? = null,
    open var contactName: String? = null,
    open var contactNo: String? = null,
    open var merit: String? = null,
    open var registrationNo: String? = null,
    open var make: String? = null,
    open var model: String? = null,
    open var year: String? = null,
    open var fuelType: String? = null,
    open var transmission: String? = null,
    open var bodyType: String? = null,
    open var engine: String? = null,
    open var nct: String? = null,
    open var previousOwners: String? = null,
    open var mileage: String? = null,
    open var mileageType: String? = null,
    open var enquirySource: String? = null,
    open var newCar: String? = null,
    open var email: String? = null,
    open var financingVehicle: Boolean? = null,
    open var schedulingTestDrive: Boolean? = null,
    open var vehicleTradeIn: Boolean? = null,
    open var vehicleCondition: Boolean? = null,
    open var saveEnquiry: Boolean? = null,
    open var showInterestOptions: Boolean? = null,
) : Parcelable {

    /**
     * Parcel stores no names or tags, so this sequence is the format, and createFromParcel must
     * read the same fields in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(contactName)
        parcel.writeString(contactNo)
        parcel.writeString(merit)
        parcel.writeString(registrationNo)
        parcel.writeString(make)
        parcel.writeString(model)
        parcel.writeString(year)
        parcel.writeString(fuelType)
        parcel.writeString(transmission)
        parcel.writeString(bodyType)
        parcel.writeString(engine)
        parcel.writeString(nct)
        parcel.writeString(previousOwners)
        parcel.writeString(mileage)
        parcel.writeString(mileageType)
        parcel.writeString(enquirySource)
        parcel.writeString(newCar)
        parcel.writeString(email)
        // Nullable booleans: a presence flag followed by the value
        financingVehicle?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: run { parcel.writeInt(0) }
        // In these lines the elvis branch runs only for a null flag, because let returns Unit from
        // writeInt rather than null, so true writes 1,1, false writes 1,0 and null writes a single
        // 0.
        schedulingTestDrive?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: run { parcel.writeInt(0) }
        vehicleTradeIn?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: run { parcel.writeInt(0) }
        vehicleCondition?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: run { parcel.writeInt(0) }
        saveEnquiry?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: run { parcel.writeInt(0) }
        showInterestOptions?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: run { parcel.writeInt(0) }
    }

    /**
     * 0 declares that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DealerEnquiryPageData> {
        override fun createFromParcel(parcel: Parcel): DealerEnquiryPageData {
            // Arguments are positional, so their order must match both the constructor parameters
            // and the write order, and each flag reads a presence int and, only when it is
            // nonzero, a second int for the value.
            return DealerEnquiryPageData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) { parcel.readInt() != 0 } else { null },
                if (parcel.readInt() != 0) { parcel.readInt() != 0 } else { null },
                if (parcel.readInt() != 0) { parcel.readInt() != 0 } else { null },
                if (parcel.readInt() != 0) { parcel.readInt() != 0 } else { null },
                if (parcel.readInt() != 0) { parcel.readInt() != 0 } else { null },
                if (parcel.readInt() != 0) { parcel.readInt() != 0 } else { null },
            )
        }

        /**
         * Gives Parcel an all-null array of the requested size to fill.
         */
        override fun newArray(size: Int): Array<DealerEnquiryPageData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DealerEnquiryPageData> = Creator()
    }
}
