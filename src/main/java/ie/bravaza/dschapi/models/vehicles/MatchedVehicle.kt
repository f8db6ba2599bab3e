/*
 * Holds five optional strings about a matched vehicle, including an average price and a link, and
 * makes it Parcelable so Android can pass it between components.
 */
package ie.bravaza.dschapi.models.vehicles

import android.os.Parcel
import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

import com.squareup.moshi.JsonClass

@Mockable
@JsonClass(generateAdapter = true)
class MatchedVehicle(
    var result: String? = null,
    var avgPrice: String? = null,
    var vehicleSummary: String? = null,
    var title: String? = null,
    var priceAssistUrl: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order (result, avgPrice, vehicleSummary, title, priceAssistUrl) must match the
     * positional readString calls in Creator. Null strings come back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(result)
        parcel.writeString(avgPrice)
        parcel.writeString(vehicleSummary)
        parcel.writeString(title)
        parcel.writeString(priceAssistUrl)
    }

    class Creator : Parcelable.Creator<MatchedVehicle> {
        override fun createFromParcel(parcel: Parcel): MatchedVehicle =
            MatchedVehicle(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<MatchedVehicle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchedVehicle> = Creator()
    }
}
