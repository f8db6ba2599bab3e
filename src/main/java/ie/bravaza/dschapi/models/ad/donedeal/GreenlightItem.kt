/*
 * Holds the icon, title, subtitle and body strings of one Greenlight entry and passes them between
 * Android components as a Parcel. The title group of Greenlight uses this type.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable
import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class GreenlightItem(
    var icon: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var body: String? = null,
) : Parcelable {

    /**
     * Reads the four strings in the same order writeToParcel writes them. A swap on either side
     * would put values in the wrong fields without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(body)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GreenlightItem> {
        override fun createFromParcel(parcel: Parcel): GreenlightItem {
            return GreenlightItem(parcel)
        }

        override fun newArray(size: Int): Array<GreenlightItem?> {
            return arrayOfNulls(size)
        }
    }
}
