/*
 * Carries an optional device Location with a name, display text and radius, and can be passed
 * through an Android Parcel. writeToParcel and CREATOR must stay in lockstep: location, two
 * strings, then an int presence flag followed by the radius only when that flag is non-zero.
 * Changing the order on one side without the other misreads every later field.
 */
package ie.bravaza.dschapi.models.search.donedeal

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import ie.bravaza.dschapi.utils.Mockable

@Mockable
open class NamedLocation(
    var currentLocation: Location? = null,
    var locationName: String? = null,
    var filterDisplayValue: String? = null,
    var radius: Double? = null
) : Parcelable {

    /**
     * Zero signals that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(currentLocation, flags)
        parcel.writeString(locationName)
        parcel.writeString(filterDisplayValue)
        // a presence flag precedes the optional radius
        if (radius != null) {
            parcel.writeInt(1)
            parcel.writeDouble(radius!!)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NamedLocation> =
            object : Parcelable.Creator<NamedLocation> {
                // Mirrors the write order; a radius of 2.5 is written as 1 then 2.5, while a null
                // radius is written as a lone 0 and read back as null without consuming a double.
                override fun createFromParcel(source: Parcel) =
                    NamedLocation(
                        source.readParcelable(NamedLocation::class.java.classLoader),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() != 0) source.readDouble() else null
                    )

                override fun newArray(size: Int) = arrayOfNulls<NamedLocation?>(size)
            }
    }
}
