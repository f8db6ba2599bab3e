/*
 * Carries three ad values between Android components as a Parcelable: writeToParcel flattens them
 * and the static CREATOR rebuilds an instance by reading them back in the same order.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class XitiAdData(var xtn2: Int = 0,
                      var topSectionName: String? = null,
                      var countyId: Int = 0) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order of int, string, int must match the read order in createFromParcel; swapping
     * either side misreads every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(xtn2)
            writeString(topSectionName)
            writeInt(countyId)
        }
    }

    class Creator : Parcelable.Creator<XitiAdData> {
        override fun createFromParcel(parcel: Parcel) = XitiAdData(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt())

        override fun newArray(size: Int): Array<XitiAdData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
