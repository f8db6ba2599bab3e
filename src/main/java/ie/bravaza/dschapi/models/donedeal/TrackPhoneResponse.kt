/*
 * Holds one optional phoneNumber string that defaults to null. It can be read from JSON and passed
 * between Android components as a Parcelable.
 */
package ie.bravaza.dschapi.models.donedeal

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import ie.bravaza.dschapi.utils.Mockable

@Mockable
@JsonClass(generateAdapter = true)
open class TrackPhoneResponse(
    open var phoneNumber: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only phoneNumber, and createFromParcel reads it back with readString, so a null
     * number survives the trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(phoneNumber)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TrackPhoneResponse> {
            override fun createFromParcel(parcel: Parcel): TrackPhoneResponse {
                return TrackPhoneResponse(
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TrackPhoneResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
