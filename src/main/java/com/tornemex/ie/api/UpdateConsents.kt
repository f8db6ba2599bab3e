/*
 * Carries three integer consent values between Android components as a Parcelable, written and
 * read in one fixed order.
 */
package com.tornemex.ie.api

import android.os.Parcel
import android.os.Parcelable

data class UpdateConsents(
    var notificationPermission: Int,
    var emailPermission: Int,
    var termsOfUse: Int
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; reordering either side would
     * silently swap the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(notificationPermission)
        parcel.writeInt(emailPermission)
        parcel.writeInt(termsOfUse)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR is what the Android framework looks up to rebuild instances from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UpdateConsents> {
        override fun createFromParcel(parcel: Parcel): UpdateConsents {
            return UpdateConsents(parcel)
        }

        override fun newArray(size: Int): Array<UpdateConsents?> {
            return arrayOfNulls(size)
        }
    }
}
