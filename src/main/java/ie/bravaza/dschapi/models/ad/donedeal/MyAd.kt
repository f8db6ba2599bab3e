package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

/**
 * An advert in the user's own lists (DashboardMyAdList). It parcels like DoneDealAdvert: only a
 * presence flag.
 */
@Mockable
open class MyAd : DoneDealAdvert() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyAd?> = object : Parcelable.Creator<MyAd?> {
            override fun createFromParcel(source: Parcel): MyAd? =
                if (source.readInt() != 0) MyAd() else null

            override fun newArray(size: Int): Array<MyAd?> = arrayOfNulls(size)
        }
    }
}
