/*
 * A photo entry with an optional id and location that can travel as JSON or as an Android Parcel.
 * The parcel form is just the two strings in order, id then location, and the Creator reads them
 * back in that same order.
 */
package com.tornemex.ie.network.models.photos

import android.os.Parcel
import android.os.Parcelable
import com.tornemex.ie.network.utils.Mockable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Mockable
data class DraftAdPhoto(
    var id: String? = null,
    var location: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(location)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DraftAdPhoto> {
        override fun createFromParcel(parcel: Parcel): DraftAdPhoto {
            // The read order must match writeToParcel, or id and location would swap.
            return DraftAdPhoto(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DraftAdPhoto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DraftAdPhoto> = Creator()
    }
}
