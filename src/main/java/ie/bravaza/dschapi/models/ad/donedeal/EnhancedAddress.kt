/*
 * Holds four optional address strings and moves them through an Android Parcel. writeToParcel
 * writes the strings in declaration order, and createFromParcel reads them back in that same order
 * into a new instance. A Parcel stores no field names, so the two orders must stay identical;
 * otherwise values swap. A null string survives the trip as null.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
open class EnhancedAddress(
        var streetAddress: String? = null,
        var addressLocality: String? = null,
        var addressRegion: String? = null,
        var postalCode: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(streetAddress)
        parcel.writeString(addressLocality)
        parcel.writeString(addressRegion)
        parcel.writeString(postalCode)
    }

    companion object CREATOR : Parcelable.Creator<EnhancedAddress?> {
        override fun createFromParcel(parcel: Parcel): EnhancedAddress {
            return EnhancedAddress(
                    streetAddress = parcel.readString(),
                    addressLocality = parcel.readString(),
                    addressRegion = parcel.readString(),
                    postalCode = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EnhancedAddress?> {
            return arrayOfNulls(size)
        }
    }
}
