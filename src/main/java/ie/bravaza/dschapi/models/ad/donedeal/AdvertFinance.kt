/*
 * Pairs a banner URL with an AdvertBanner and moves both through an Android Parcel, with the
 * banner nested as its own Parcelable.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable
import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class AdvertFinance(
    val bannerUrl: String,
    var banner: AdvertBanner
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AdvertFinance> {
        /**
         * Both fields are non-null in this type, so a parcel holding a null string or a null
         * banner makes the !! throw a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): AdvertFinance = AdvertFinance(
            parcel.readString()!!,
            parcel.readParcelable<AdvertBanner>(AdvertFinance::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<AdvertFinance?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(bannerUrl)
            writeParcelable(banner, flags)
        }
    }

    override fun describeContents() = 0
}
