/*
 * Holds per-user counters plus two nested count objects, and carries them between Android
 * components as a Parcel. writeToParcel and CREATOR.createFromParcel must handle the same six
 * fields in the same order: the saved-ad object, user id, my-ads object, then searches,
 * conversations and historyReports.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable
import ie.bravaza.dschapi.utils.Mockable

@Mockable
open class AdCount(
    var savedAds: SavedAdCount? = null,
    var userId: Int = 0,
    var myAds: MyAdCount? = null,
    var searches: Int = 0,
    var conversations: Int = 0,
    var historyReports: Int = 0
) : Parcelable {
    fun hasSavedAds() = savedAds != null

    /**
     * Both zero and negative counts report false.
     */
    fun hasHistoryReports() = historyReports > 0

    fun hasMyAds() = myAds != null

    /**
     * Changes only the searches field, so a parcel written afterwards carries the adjusted value.
     */
    fun incrementSavedSearches() {
        this.searches++
    }

    fun decrementSavedSearches() {
        this.searches--
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this.savedAds, flags)
        parcel.writeInt(this.userId)
        parcel.writeParcelable(this.myAds, flags)
        parcel.writeInt(this.searches)
        parcel.writeInt(this.conversations)
        parcel.writeInt(this.historyReports)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdCount> = object : Parcelable.Creator<AdCount> {
            // Arguments are read in write order, and the AdCount class loader is passed so
            // readParcelable can resolve the nested Parcelable types.
            override fun createFromParcel(source: Parcel) =
                AdCount(
                    source.readParcelable<SavedAdCount>(AdCount::class.java.classLoader),
                    source.readInt(),
                    source.readParcelable<MyAdCount>(AdCount::class.java.classLoader),
                    source.readInt(),
                    source.readInt(),
                    source.readInt()
                )

            override fun newArray(size: Int): Array<AdCount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
