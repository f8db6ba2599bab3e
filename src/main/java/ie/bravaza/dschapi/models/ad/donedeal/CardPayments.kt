/*
 * Describes an ad's card payment settings, with JSON keys mapped to differently named properties
 * through Gson's SerializedName, and carries them across Android Parcels. Booleans travel as the
 * ints 1 and 0, and the nullable amount travels as a flag int followed by its value. For that
 * reason the reads in CREATOR must mirror writeToParcel step for step.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ie.bravaza.dschapi.utils.Mockable

@Mockable
class CardPayments(
    @SerializedName("cardPaymentType")
    var paymentType: String? = null,
    @SerializedName("acceptPayment")
    var doesAcceptPayment: Boolean = false,
    @SerializedName("shippingAvailable")
    @property:Deprecated("Deprecated")
    var isShippingAvailable: Boolean = false,
    var stripeAccountId: String? = null,
    var displayText: String? = null,
    var amount: Int? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentType)
        parcel.writeInt(if (doesAcceptPayment) 1 else 0)
        parcel.writeInt(if (isShippingAvailable) 1 else 0)
        parcel.writeString(stripeAccountId)
        parcel.writeString(displayText)
        // The flag tells null apart from a real amount: an amount of 250 writes 1 then 250, while
        // null writes only 0.
        parcel.writeInt(if (amount != null) 1 else 0)
        amount?.let { parcel.writeInt(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardPayments> {
        override fun createFromParcel(parcel: Parcel): CardPayments {
            // readInt() != 0 turns each 1 or 0 back into a boolean. For amount, the flag is read
            // first and the value only when the flag is nonzero, so the reads use up exactly what
            // was written.
            return CardPayments(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
            )
        }

        override fun newArray(size: Int): Array<CardPayments?> {
            return arrayOfNulls(size)
        }
    }
}
