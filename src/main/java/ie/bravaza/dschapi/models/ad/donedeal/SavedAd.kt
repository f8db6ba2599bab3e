/*
 * Describes a saved advert by body type, make, model and a history check link, and moves those
 * four values through a Parcel. writeToParcel writes them in a fixed order, and the CREATOR
 * companion reads them back in that same order to rebuild the object.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
open class SavedAd(

    var bodyType: String? = null,

    var make: String? = null,

    var model: String? = null,

    var historyCheckLink: HistoryCheckLink? = null

) : DoneDealAdvert(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bodyType)
        dest.writeString(make)
        dest.writeString(model)
        // The link is written as a nested Parcelable and read back with this class's class loader;
        // a null link comes back as null.
        dest.writeParcelable(historyCheckLink, flags)
    }

    companion object CREATOR : Parcelable.Creator<SavedAd> {
        override fun createFromParcel(parcel: Parcel): SavedAd {
            return SavedAd(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(SavedAd::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SavedAd?> {
            return arrayOfNulls(size)
        }
    }
}
