/*
 * Carries one offer's amount, bidder id, createDate and status, and lets Android pass it inside a
 * Parcel. writeToParcel and CREATOR must stay in step. Each nullable number is written as a 1 or 0
 * flag, followed by the value only when present. The status string comes last.
 */
package ie.bravaza.dschapi.models.ad.daft.offers

import android.os.Parcel
import android.os.Parcelable

data class Offer(
    val amount: Long?,
    val bidderId: Int?,
    val createDate: Long?,
    val status: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 1 then the value, or 0 alone, tells the reader whether a number follows. For
        // example, amount 5000 writes 1 then 5000, while null writes only 0.
        amount.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeLong(it)
            } else {
                parcel.writeInt(0)
            }
        }

        bidderId.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else {
                parcel.writeInt(0)
            }
        }

        createDate.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeLong(it)
            } else {
                parcel.writeInt(0)
            }
        }

        // Parcel.writeString accepts null, so status needs no presence flag.
        parcel.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Offer> {
            override fun createFromParcel(parcel: Parcel): Offer {
                // Reads in exactly the write order. A non-zero flag means the value follows;
                // otherwise the field becomes null.
                val amount = if (parcel.readInt() != 0) parcel.readLong() else null
                val bidderId = if (parcel.readInt() != 0) parcel.readInt() else null
                val createDate = if (parcel.readInt() != 0) parcel.readLong() else null
                val status = parcel.readString()
                return Offer(amount, bidderId, createDate, status)
            }

            override fun newArray(size: Int): Array<Offer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
