/*
 * Carries a tip's title, description, button text, button link and icon as nullable strings,
 * parcelled as five strings in declaration order. The Creator feeds them positionally back into
 * the constructor. Reordering the parameters or the writes without the other would swap fields on
 * the way back.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
class InfoTip(
    var title: String? = null,
    var description: String? = null,
    var buttonText: String? = null,
    var buttonLink: String? = null,
    var icon: String? = null
): Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(buttonText)
        parcel.writeString(buttonLink)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    class Creator : Parcelable.Creator<InfoTip>
    {
        override fun createFromParcel(parcel: Parcel): InfoTip
        {
            // Null strings come back as null, since writeString and readString both accept null.
            return InfoTip(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InfoTip?>
        {
            return arrayOfNulls(size)
        }
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoTip> = Creator()
    }
}
