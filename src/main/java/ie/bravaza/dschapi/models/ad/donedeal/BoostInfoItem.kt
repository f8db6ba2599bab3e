/*
 * Holds the display data of one boost option and moves it through an Android Parcel. writeToParcel
 * writes the strings and the string list in declaration order. It then writes the selling points
 * as a presence flag, a count and each item, and finally the badge. The Parcel constructor used by
 * CREATOR reads that same sequence back, so both sides must stay in step.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.models.donedeal.bundles.Badge
import ie.bravaza.dschapi.models.donedeal.bundles.SellingPoint
import ie.bravaza.dschapi.utils.Mockable

@Mockable
class BoostInfoItem(
    open var header: String?,
    open var displayName: String?,
    open var price: String?,
    open var type: String?,
    open var lines: List<String>?,
    open var url: String?,
    open var contentShareUrl: String?,
    open var sellingPoints: List<SellingPoint>?,
    open var badge: Badge?
) : Parcelable {
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        // A presence flag precedes the size and the items
        if (parcel.readInt() != 0) {
            // Reads the count that writeToParcel wrote after the flag, then reads that many items.
            // A flag of 0 yields null rather than an empty list, so a null list and an empty list
            // stay distinct.
            val size = parcel.readInt()
            val list = ArrayList<SellingPoint?>(size)
            repeat(size) {
                list.add(parcel.readParcelable(BoostInfoItem::class.java.classLoader))
            }
            // Items are read as nullable, so this cast only asserts the element type, which the
            // Suppress annotation covers.
            list as List<SellingPoint>
        } else {
            null
        },
        parcel.readParcelable(BoostInfoItem::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(displayName)
        parcel.writeString(price)
        parcel.writeString(type)
        parcel.writeStringList(lines)
        parcel.writeString(url)
        parcel.writeString(contentShareUrl)
        // Copied to a local so the null check smart-casts, since the open var could otherwise
        // change between the check and its use.
        val sellingPoints = sellingPoints
        if (sellingPoints != null) {
            // 1 marks a present list, even an empty one. For example, an empty list is written as
            // 1 followed by size 0.
            parcel.writeInt(1)
            parcel.writeInt(sellingPoints.size)
            for (sellingPoint in sellingPoints) {
                parcel.writeParcelable(sellingPoint, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeParcelable(badge, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BoostInfoItem> {
        override fun createFromParcel(parcel: Parcel): BoostInfoItem {
            return BoostInfoItem(parcel)
        }

        override fun newArray(size: Int): Array<BoostInfoItem?> {
            return arrayOfNulls(size)
        }
    }
}
