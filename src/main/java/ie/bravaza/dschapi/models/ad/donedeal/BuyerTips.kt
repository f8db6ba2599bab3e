/*
 * Carries a titled list of buyer tip strings through an Android Parcel. writeToParcel writes the
 * title and then the values, and the Parcel constructor used by CREATOR reads them back in that
 * order.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class BuyerTips(
    var title: String? = null,
    var values: List<String>? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList()
    )

    /**
     * A null values list round-trips as null, since createStringArrayList returns null where
     * writeStringList recorded a null list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeStringList(values)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BuyerTips> {
        override fun createFromParcel(parcel: Parcel): BuyerTips {
            return BuyerTips(parcel)
        }

        override fun newArray(size: Int): Array<BuyerTips?> {
            return arrayOfNulls(size)
        }
    }
}
