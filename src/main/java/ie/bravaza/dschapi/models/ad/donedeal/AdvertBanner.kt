/*
 * Carries a partner name and a partner type, both optional, and packs them into an Android Parcel
 * as two nullable strings.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable
import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class AdvertBanner(
    var partnerName: String? = null,
    var partnerType: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AdvertBanner> {
        /**
         * Reads in the same order writeToParcel writes, name then type; swapping the order on
         * either side would swap the two fields.
         */
        override fun createFromParcel(parcel: Parcel) = AdvertBanner(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<AdvertBanner?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(partnerName)
            writeString(partnerType)
        }
    }

    override fun describeContents() = 0
}
