/*
 * Carries three optional lists of MyAd (all, listed and unlisted) across an Android Parcel.
 * writeToParcel writes the lists in the fixed order allAds, listedAds, unlistedAds, and
 * createFromParcel reads them back in that same order, so the two must change together. A null
 * list is stored as a single 0 and comes back as null. An empty list is stored as 1 then 0 and
 * comes back as an empty list.
 */
package ie.bravaza.dschapi.models.donedeal.profile

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.models.ad.donedeal.MyAd
import ie.bravaza.dschapi.utils.Mockable

import java.util.ArrayList

@Mockable
data class DashboardMyAdList(
        var allAds: List<MyAd>? = null,
        var listedAds : List<MyAd>? = null,
        var unlistedAds: List<MyAd>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as a presence marker, then its size and items
        parcel.apply {
            allAds?.let {
                writeInt(1)
                writeInt(it.size)
                for (ad in it) {
                    // Each ad is written with the caller's flags, so MyAd must itself be
                    // Parcelable.
                    writeParcelable(ad, flags)
                }
            } ?: writeInt(0)

            listedAds?.let {
                writeInt(1)
                writeInt(it.size)
                for (ad in it) {
                    writeParcelable(ad, flags)
                }
            } ?: writeInt(0)

            unlistedAds?.let {
                writeInt(1)
                writeInt(it.size)
                for (ad in it) {
                    writeParcelable(ad, flags)
                }
            } ?: writeInt(0)
        }
    }

    /**
     * Returns 0 because nothing written here is flagged as a file descriptor or other special
     * object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion through its CREATOR name when rebuilding instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DashboardMyAdList> {
        override fun createFromParcel(parcel: Parcel): DashboardMyAdList {
            val allAds : ArrayList<MyAd>? =
                    if (parcel.readInt() != 0) {
                        arrayListOf<MyAd>().apply {
                            // The size is read once, as the range bound, so a stored size of 3
                            // reads exactly three ads before the next marker.
                            for (i in 0 until parcel.readInt()) {
                                // This class's class loader is used to resolve the concrete MyAd
                                // type.
                                add(parcel.readParcelable<MyAd>(
                                        DashboardMyAdList::class.java.classLoader))
                            }
                        }
                    } else {
                        null
                    }
            val listedAds : ArrayList<MyAd>? =
                    if (parcel.readInt() != 0) {
                        arrayListOf<MyAd>().apply {
                            for (i in 0 until parcel.readInt()) {
                                add(parcel.readParcelable<MyAd>(
                                        DashboardMyAdList::class.java.classLoader))
                            }
                        }
                    } else {
                        null
                    }
            val unlistedAds: ArrayList<MyAd>? =
                    if (parcel.readInt() != 0) {
                        arrayListOf<MyAd>().apply {
                            for (i in 0 until parcel.readInt()) {
                                add(parcel.readParcelable<MyAd>(
                                        DashboardMyAdList::class.java.classLoader))
                            }
                        }
                    } else {
                        null
                    }
            // The ArrayLists are stored as plain List properties.
            return DashboardMyAdList(allAds, listedAds, unlistedAds)
        }

        override fun newArray(size: Int): Array<DashboardMyAdList?> {
            return arrayOfNulls(size)
        }
    }
}
