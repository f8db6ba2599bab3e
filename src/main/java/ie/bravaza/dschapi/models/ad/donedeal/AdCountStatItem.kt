/*
 * Carries a label and its value as two nullable strings, and supports both JSON through a
 * generated Moshi adapter and Parcel transfer.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.utils.Mockable

@Mockable
@JsonClass(generateAdapter = true)
data class AdCountStatItem(
    var displayText: String? = null,
    var value: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.displayText)
        parcel.writeString(this.value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdCountStatItem> = object : Parcelable.Creator<AdCountStatItem> {
            // Reads displayText and then value, matching writeToParcel, so a null written by
            // writeString comes back as null.
            override fun createFromParcel(source: Parcel) =
                AdCountStatItem( source.readString(), source.readString())

            override fun newArray(size: Int): Array<AdCountStatItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
