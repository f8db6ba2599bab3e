/*
 * Carries an optional numeric id and a type label and moves them through an Android Parcel and
 * back. The Parcel constructor must read values in exactly the order writeToParcel writes them.
 */
package ie.bravaza.dschapi.models.messages.donedeal

import android.os.Parcel
import android.os.Parcelable

data class ConversationType(
    var id: Int? = null,
    var type: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 1/0 flag goes before id, so a null id writes only 0 and the reader skips the value; id
        // 5 writes 1 and then 5.
        val hasId = if (id != null) 1 else 0
        parcel.apply {
            writeInt(hasId)
            if (id != null) {
                writeInt(id!!)
            }
            writeString(type)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationType> = object : Parcelable.Creator<ConversationType> {
            override fun createFromParcel(parcel: Parcel) = ConversationType(parcel)
            override fun newArray(size: Int): Array<ConversationType?> = arrayOfNulls(size)
        }
    }
}
