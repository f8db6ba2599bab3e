/*
 * Holds the title, URL, partner name, partner type and external flag of a finance link so that
 * Android can pass it between components as a Parcel. writeToParcel writes the four strings and
 * then the flag, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable
import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class FinanceLink(
    var title: String?,
    var url: String?,
    var partnerName: String? = null,
    var partnerType: String? = null,
    var external: Boolean = false,
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them. Any nonzero int becomes true, so the 1
     * written for external = true restores true and 0 restores false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(partnerName)
        parcel.writeString(partnerType)
        parcel.writeInt(if (external) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FinanceLink> {
        override fun createFromParcel(parcel: Parcel): FinanceLink {
            return FinanceLink(parcel)
        }

        override fun newArray(size: Int): Array<FinanceLink?> {
            return arrayOfNulls(size)
        }
    }
}
