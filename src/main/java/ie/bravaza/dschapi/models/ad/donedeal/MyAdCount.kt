/*
 * Holds three ad counters that default to zero. It parcels them as three ints in the order listed,
 * all, unlisted. The Creator reads them back positionally into the constructor in that same order.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
class MyAdCount(
    var listed: Int = 0,
    var all: Int = 0,
    var unlisted: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(listed)
        parcel.writeInt(all)
        parcel.writeInt(unlisted)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MyAdCount> {
        override fun createFromParcel(parcel: Parcel): MyAdCount {
            // A parcel written with 5, 7, 2 comes back as listed 5, all 7, unlisted 2.
            return MyAdCount(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MyAdCount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyAdCount> = Creator()
    }
}
