/*
 * Holds an earlier price string and a flag saying whether to show it, and moves both through a
 * Parcel in the fixed order that createFromParcel reads back.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class OldPrice(
    var oldPrice: String? = null,
    var showOldPrice: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(oldPrice)
        // The flag travels as an int, 1 or 0; createFromParcel turns any nonzero value back into
        // true.
        dest.writeInt(if (showOldPrice) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<OldPrice> {
        override fun createFromParcel(parcel: Parcel): OldPrice {
            return OldPrice(parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<OldPrice?> {
            return arrayOfNulls(size)
        }
    }
}
