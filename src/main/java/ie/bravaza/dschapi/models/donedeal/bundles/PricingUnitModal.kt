/*
 * Holds six nullable strings and writes them to an Android Parcel, and reads them back, in one
 * fixed order.
 */
package ie.bravaza.dschapi.models.donedeal.bundles

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import ie.bravaza.dschapi.utils.Mockable

@Mockable
@JsonClass(generateAdapter = true)
data class PricingUnitModal(
    var icon: String?,
    var titleText: String?,
    var boldInfoText: String?,
    var infoText: String?,
    var acceptText: String?,
    var declineText: String?

): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the read order in createFromParcel, because parcelled
     * strings carry no names. A null is written and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(titleText)
        parcel.writeString(boldInfoText)
        parcel.writeString(infoText)
        parcel.writeString(acceptText)
        parcel.writeString(declineText)
    }

    companion object CREATOR : Parcelable.Creator<PricingUnitModal> {
        override fun createFromParcel(parcel: Parcel): PricingUnitModal {
            // Kotlin evaluates named arguments in the order they are written, so each readString
            // call matches the write at the same position above.
            return PricingUnitModal(
               icon = parcel.readString(),
               titleText = parcel.readString(),
               boldInfoText = parcel.readString(),
               infoText = parcel.readString(),
               acceptText = parcel.readString(),
               declineText = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PricingUnitModal?> {
            return arrayOfNulls(size)
        }
    }
}
