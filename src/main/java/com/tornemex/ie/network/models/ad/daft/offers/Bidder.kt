/*
 * Describes one bidder on an ad and copies it through a Parcel. Each nullable Int or Boolean is
 * flagged with a leading 0 or 1, while strings carry their own null marker. AdOffers embeds these
 * bytes inline, so the field order here also fixes part of AdOffers' layout.
 */
package com.tornemex.ie.network.models.ad.daft.offers

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Bidder(
    val alias: String?,
    val bidderId: Int?,
    val createDate: Int?,
    val isMe: Boolean?,
    val status: String?
) : Parcelable {

    // Nullable numbers and booleans are preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alias)
        if (bidderId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bidderId)
        }
        if (createDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(createDate)
        }
        if (isMe == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // true writes 1, 1; false writes 1, 0; null writes only 0.
            parcel.writeInt(if (isMe) 1 else 0)
        }
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Bidder> {
        override fun createFromParcel(parcel: Parcel): Bidder {
            // Kotlin evaluates arguments left to right, so these reads run in the same order as
            // the writes above.
            return Bidder(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Bidder?> {
            return arrayOfNulls(size)
        }
    }
}
