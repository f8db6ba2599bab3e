/*
 * Holds one franchise filter option made of a display text, a value and a count. A Moshi-generated
 * adapter can parse it, and it can be written to a Parcel, where display, value and count go in
 * that order and are read back the same way. Because count is a plain int, it needs no null
 * marker.
 */
package ie.bravaza.dschapi.models.donedeal.dealers

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import ie.bravaza.dschapi.utils.Mockable

@JsonClass(generateAdapter = true)
@Mockable
data class Franchise(
    var display: String? = null,
    var value: String? = null,
    var count: Int = 0
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(display)
        writeString(value)
        writeInt(count)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Franchise> {
            override fun createFromParcel(source: Parcel) = Franchise(
                source.readString(),
                source.readString(),
                source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<Franchise>(size)
        }
    }
}
