/*
 * Describes one advertisement shown with an in-app message: view count, location, price, days
 * live, link, header, id and photos, all nullable. It is written to and rebuilt from an Android
 * Parcel in one fixed field order. A 1/0 presence flag comes before each nullable Int and before
 * the photo list.
 */
package ie.bravaza.dschapi.models.messages.donedeal

import android.os.Parcel
import android.os.Parcelable
import ie.bravaza.dschapi.models.photos.DoneDealPhoto

data class InAppMessageAd(
    val adViews: Int?,
    val county: String?,
    val currency: String?,
    val daysLive: Int?,
    val friendlyUrl: String?,
    val header: String?,
    val id: Int?,
    val photos: List<DoneDealPhoto>?,
    val price: String?
) : Parcelable {

    /**
     * Each flag is read before its value. When the flag is 0 no value is read and null is used, so
     * a missing adViews takes one int and a present one takes two.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) {
            // After the flag the reader takes the count and then that many parcelables; for
            // example, flag 1 and size 2 are followed by two photos.
            val size = parcel.readInt()
            ArrayList<DoneDealPhoto>(size).apply {
                repeat(size) {
                    add(parcel.readParcelable<DoneDealPhoto>(InAppMessageAd::class.java.classLoader)!!)
                }
            }
        } else null,
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val hasAdViews = if (adViews != null) 1 else 0
        val hasDaysLive = if (daysLive != null) 1 else 0
        val hasId = if (id != null) 1 else 0

        parcel.apply {
            writeInt(hasAdViews)
            if (adViews != null) {
                writeInt(adViews)
            }
            writeString(county)
            writeString(currency)
            writeInt(hasDaysLive)
            if (daysLive != null) {
                writeInt(daysLive)
            }
            writeString(friendlyUrl)
            writeString(header)
            writeInt(hasId)
            if (id != null) {
                writeInt(id)
            }
            // An empty list still writes flag 1 and size 0, so it comes back as an empty list, not
            // as null.
            writeInt(if (photos != null) 1 else 0)
            if (photos != null) {
                writeInt(photos.size)
                photos.forEach { photo -> writeParcelable(photo, flags) }
            }
            writeString(price)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<InAppMessageAd> = object : Parcelable.Creator<InAppMessageAd> {
            override fun createFromParcel(parcel: Parcel) = InAppMessageAd(parcel)
            override fun newArray(size: Int): Array<InAppMessageAd?> = arrayOfNulls(size)
        }
    }
}
