/*
 * Holds one dealer merit as four nullable strings and carries it between Android components as a
 * Parcel. The constructor has no defaults, so every field must be supplied. createFromParcel
 * supplies them by reading four strings in the order writeToParcel wrote them.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

@Mockable
data class DealerMerit(
    var colour: String?,
    var description: String?,
    var field: String?,
    var text: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(colour)
        parcel.writeString(description)
        parcel.writeString(field)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DealerMerit> {
        override fun createFromParcel(parcel: Parcel): DealerMerit {
            // A field written as null comes back as null, because readString returns null for a
            // null that writeString recorded.
            return DealerMerit(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<DealerMerit?> {
            return arrayOfNulls(size)
        }
    }
}
