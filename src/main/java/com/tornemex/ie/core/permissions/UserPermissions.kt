/*
 * Carries one nullable enabled flag as a Parcelable. writeValue and readValue keep null apart from
 * false.
 */
package com.tornemex.ie.core.permissions

import android.os.Parcel
import android.os.Parcelable

class UserPermissions() : Parcelable {
    var enabled: Boolean? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(enabled)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserPermissions> {
        override fun createFromParcel(parcel: Parcel): UserPermissions {
            val permissions = UserPermissions()
            // A read value that is not a Boolean leaves enabled null rather than throwing.
            permissions.enabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
            return permissions
        }
        override fun newArray(size: Int): Array<UserPermissions?> = arrayOfNulls(size)
    }
}
