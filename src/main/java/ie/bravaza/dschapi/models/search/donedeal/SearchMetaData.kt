/*
 * Page metadata made of three nullable strings, title, description and canonical, sent between
 * Android components through a Parcel. The strings are read back by position only, so
 * writeToParcel and createFromParcel must keep the same order.
 */
package ie.bravaza.dschapi.models.search.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
class SearchMetaData(
    var title: String? = null,
    var description: String? = null,
    var canonical: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null values survive the round trip, because Parcel's writeString and readString both allow
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(canonical)
    }

    companion object CREATOR : Parcelable.Creator<SearchMetaData> {
        override fun createFromParcel(parcel: Parcel): SearchMetaData {
            return SearchMetaData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SearchMetaData?> {
            return arrayOfNulls(size)
        }
    }
}
