/*
 * Holds three nullable integer consent values. Gson maps them from snake_case JSON keys, and
 * Android can pass them between components as a Parcelable.
 */
package com.tornemex.ie.core.permissions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Consents(
    @SerializedName("notification_permission")
    var notificationPermission: Int?,
    @SerializedName("email_permission")
    var emailPermission: Int?,
    @SerializedName("terms_of_use")
    var termsOfUse: Int?,
) : Parcelable {

    /**
     * The no-argument constructor starts with every consent null.
     */
    constructor() : this(null, null, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(notificationPermission)
        parcel.writeValue(emailPermission)
        parcel.writeValue(termsOfUse)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Consents> {
        /**
         * Reads the values back in the same order writeToParcel wrote them. A read value that is
         * not an Int becomes null through the safe cast.
         */
        override fun createFromParcel(parcel: Parcel): Consents = Consents(
            parcel.readValue(Boolean::class.java.classLoader) as? Int,
            parcel.readValue(Boolean::class.java.classLoader) as? Int,
            parcel.readValue(Boolean::class.java.classLoader) as? Int
        )
        override fun newArray(size: Int): Array<Consents?> = arrayOfNulls(size)
    }
}
