/*
 * Holds a delivery fee and info text, both nullable strings, and moves them through an Android
 * Parcel in fee-then-info order, which the Parcel constructor reads back in the same order.
 */
package ie.bravaza.dschapi.models.messages.donedeal

import android.os.Parcel
import android.os.Parcelable
import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class Delivery(
    var fee: String? = null,
    var info: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * writeString and readString handle null themselves, so these fields need no presence flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(fee)
            writeString(info)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Delivery> = object : Parcelable.Creator<Delivery> {
            override fun createFromParcel(parcel: Parcel) = Delivery(parcel)
            override fun newArray(size: Int): Array<Delivery?> = arrayOfNulls(size)
        }
    }
}
