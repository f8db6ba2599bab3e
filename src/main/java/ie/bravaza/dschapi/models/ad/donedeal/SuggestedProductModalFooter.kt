/*
 * Holds the footer line of a suggested-product modal as four nullable strings and round-trips them
 * through a Parcel in a fixed order.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class SuggestedProductModalFooter(
    var preText: String? = null,
    var linkText: String? = null,
    var mainText: String? = null,
    var linkUrl: String? = null
) : Parcelable {

    /**
     * Parcel strings carry no names, so this order (preText, linkText, mainText, linkUrl) alone
     * puts each value back in its field; a null is written and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(preText)
        parcel.writeString(linkText)
        parcel.writeString(mainText)
        parcel.writeString(linkUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SuggestedProductModalFooter> {
            override fun createFromParcel(parcel: Parcel): SuggestedProductModalFooter {
                return SuggestedProductModalFooter(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SuggestedProductModalFooter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
