/*
 * Describes a link with text, two URLs, an external flag and partner details, read from JSON by
 * either Gson or Moshi and copied through a Parcel. The Creator passes values positionally to the
 * constructor, so the sequence of writes in writeToParcel must match the constructor's parameter
 * order. Being a data class, equality covers all six properties.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class HistoryCheckLink(
    var text: String? = null,
    var url: String? = null,
    var mobileUrl: String? = null,
    @field:SerializedName("external")
    @field:Json(name = "external")
    var isExternal: Boolean = false,
    var partnerName: String? = null,
    var partnerType: String? = null
) : Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(url)
        parcel.writeString(mobileUrl)
        // The flag travels as an int: true as 1 and false as 0. The read side treats any non-zero
        // value as true.
        parcel.writeInt(if (isExternal) 1 else 0)
        parcel.writeString(partnerName)
        parcel.writeString(partnerType)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    class Creator : Parcelable.Creator<HistoryCheckLink> {
        override fun createFromParcel(parcel: Parcel): HistoryCheckLink {
            return HistoryCheckLink(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HistoryCheckLink?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryCheckLink> = Creator()
    }
}
