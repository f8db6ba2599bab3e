/*
 * Holds five nullable display strings for a finance price panel and its button. Moshi reads and
 * writes it as JSON through FinancePPMJsonAdapter, and Android moves it between components as a
 * Parcel.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable
import ie.bravaza.dschapi.utils.Mockable
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi looks for a class named FinancePPMJsonAdapter in this package
 * and uses it instead of reflection.
 */
@Mockable
@JsonClass(generateAdapter = true)
data class FinancePPM(
    var priceDisplay: String?,
    var title: String?,
    var displayText: String?,
    var buttonText: String?,
    var buttonUrl: String?
) : Parcelable {

    /**
     * Field order here must match writeToParcel exactly, because a Parcel stores the strings
     * without names.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(priceDisplay)
        parcel.writeString(title)
        parcel.writeString(displayText)
        parcel.writeString(buttonText)
        parcel.writeString(buttonUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FinancePPM> {
        override fun createFromParcel(parcel: Parcel): FinancePPM {
            return FinancePPM(parcel)
        }

        override fun newArray(size: Int): Array<FinancePPM?> {
            return arrayOfNulls(size)
        }
    }
}
