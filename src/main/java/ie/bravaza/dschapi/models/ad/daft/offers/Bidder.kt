/*
 * Holds one bidder's alias, id, createDate, own-bid flag and status, and writes them to a Parcel
 * in field order. Nullable Int and Boolean fields get a 1/0 presence marker before their value,
 * while both strings rely on writeString's own null handling. The Creator reads the fields back in
 * the same sequence.
 */
package ie.bravaza.dschapi.models.ad.daft.offers

import android.os.Parcel
import android.os.Parcelable

data class Bidder (
    val alias: String?,
    val bidderId: Int?,
    val createDate: Int?,
    val isMe: Boolean?,
    val status: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(alias)
        bidderId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        createDate?.let {
            parcel.writeInt(1) // flag
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        isMe?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Bidder> {
        /**
         * Kotlin evaluates the constructor arguments left to right, so the reads happen in the
         * order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): Bidder = Bidder(
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Bidder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Bidder> = Creator()
    }
}
