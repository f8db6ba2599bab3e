/*
 * Holds four optional strings that describe one item and lets Android pass it between components
 * as a Parcelable. writeToParcel and Creator.createFromParcel must use the same field order
 * (displayValue, value, displayName, name), or the values land in the wrong properties.
 */
package ie.bravaza.dschapi.models.vehicles

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

import com.squareup.moshi.JsonClass

@Mockable
@JsonClass(generateAdapter = true)
class Items(
    var displayValue: String? = null,
    var value: String? = null,
    var displayName: String? = null,
    var name: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayValue)
        parcel.writeString(value)
        parcel.writeString(displayName)
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<Items> {
        override fun createFromParcel(parcel: Parcel): Items =
            Items(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Items?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Items> = Creator()
    }
}
