/*
 * A Parcelable with no fields. writeToParcel writes a single 1, and createFromParcel returns a new
 * instance when it reads a non-zero int and null when it reads zero.
 */
package ie.bravaza.dschapi.models.search.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
open class SearchItem : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The only data written is this marker, which createFromParcel checks before creating an
        // instance.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<SearchItem> {
        override fun createFromParcel(parcel: Parcel): SearchItem? {
            return if (parcel.readInt() != 0) {
                SearchItem()
            } else {
                null
            }
        }

        override fun newArray(size: Int): Array<SearchItem?> {
            return arrayOfNulls(size)
        }
    }
}
