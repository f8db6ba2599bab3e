/*
 * Describes a link with a title, URL, action, partner details and an optional external flag, and
 * parcels all six fields in declaration order.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable
import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class AdDetailsLink(
        var title: String? = null,
        var url: String? = null,
        var action: String? = null,
        var external: Boolean? = null,
        var partnerName: String? = null,
        var partnerType: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.title)
        parcel.writeString(this.url)
        parcel.writeString(this.action)
        // The nullable Boolean takes two ints: a presence marker of 1 followed by the value as 1
        // or 0, or a single 0 when external is null. So true writes 1,1 and null writes 0.
        external?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(this.partnerName)
        parcel.writeString(this.partnerType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdDetailsLink?> = object : Parcelable.Creator<AdDetailsLink?> {
            override fun createFromParcel(source: Parcel) =
                    AdDetailsLink(
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            if (source.readInt() != 0) source.readInt() != 0 else null,
                            source.readString(),
                            source.readString()
                    )

            override fun newArray(size: Int): Array<AdDetailsLink?> {
                return arrayOfNulls(size)
            }
        }
    }

}
