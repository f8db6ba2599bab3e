/*
 * Holds three saved-advert counts, inactive, active and all, and passes them through a Parcel as
 * three ints.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
open class SavedAdCount(
    var inactive: Int = 0,

    var active: Int = 0,

    var all: Int = 0

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(inactive)
        dest.writeInt(active)
        dest.writeInt(all)
    }

    companion object CREATOR : Parcelable.Creator<SavedAdCount> {
        override fun createFromParcel(parcel: Parcel): SavedAdCount {
            // Kotlin evaluates arguments left to right, so the three reads land in inactive,
            // active and all in the order writeToParcel wrote them.
            return SavedAdCount(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<SavedAdCount?> {
            return arrayOfNulls(size)
        }
    }
}
