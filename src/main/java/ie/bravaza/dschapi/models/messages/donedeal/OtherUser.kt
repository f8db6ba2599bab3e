/*
 * Describes the other party in a conversation: their id, ad count, whether they have other ads,
 * their type, name, registration date and an optional verification. Gson or Moshi map the
 * "otherAds" JSON key onto isOtherAds. The parcel code is written by hand, and writeToParcel and
 * createFromParcel walk the fields in one shared order.
 */
package ie.bravaza.dschapi.models.messages.donedeal

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ie.bravaza.dschapi.models.auth.donedeal.Verification
import ie.bravaza.dschapi.utils.Mockable

import com.squareup.moshi.Json

@Mockable
class OtherUser(
    var id: Int = 0,
    @SerializedName("otherAds")
    @Json(name = "otherAds") var isOtherAds: Boolean = false,
    var adCount: Int = 0,
    var type: String? = null,
    var name: String? = null,
    var registrationDate: String? = null,
    var verification: Verification? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        parcel.writeInt(if (this.isOtherAds) 1 else 0)
        parcel.writeInt(this.adCount)
        parcel.writeString(this.type)
        parcel.writeString(this.name)
        parcel.writeString(this.registrationDate)
        // The verification is preceded by a 1 or 0 marker so the reader knows whether any
        // verification data follows. Its fields are then written inline by its own writeToParcel.
        if (this.verification != null) {
            parcel.writeInt(1)
            this.verification!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtherUser> {
        override fun createFromParcel(parcel: Parcel): OtherUser {
            // Values are read in the order they were written. The last argument checks the marker
            // and passes the parcel to Verification.CREATOR only when the marker is nonzero,
            // otherwise it leaves verification null.
            return OtherUser(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) Verification.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<OtherUser?> {
            return arrayOfNulls(size)
        }
    }
}
