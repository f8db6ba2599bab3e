/*
 * Carries three required strings, clientId, accountId and state, to JSON through
 * StripeInfoJsonAdapter and to Android parcels. The parcel stores them in declaration order, and
 * createFromParcel reads them back by position.
 */
package ie.bravaza.dschapi.models.auth.donedeal

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StripeInfo(
    var clientId: String,
    var accountId: String,
    var state: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
        parcel.writeString(accountId)
        parcel.writeString(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StripeInfo> {
        override fun createFromParcel(parcel: Parcel): StripeInfo {
            // The !! makes this throw if any of the three strings reads back from the parcel as
            // null.
            return StripeInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StripeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
