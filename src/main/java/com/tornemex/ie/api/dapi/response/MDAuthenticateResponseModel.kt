/*
 * Holds the result of an authentication call and lets it move between Android components as a
 * Parcelable. Gson or the seven-argument constructor fills the fields, and the private setters
 * stop outside code from changing them later. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.tornemex.ie.api.dapi.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MDAuthenticateResponseModel : Parcelable {
    var userId: Int? = null
        private set
    var accessToken: String? = null
        private set
    var email: String? = null
        private set
    var name: String? = null
        private set
    var username: String? = null
        private set

    /**
     * Maps the json key "firstlogin" onto this property.
     */
    @SerializedName("firstlogin")
    var firstLogin: Int? = null
        private set
    var descriptionId: Int? = null
        private set

    constructor(
        userId: Int?,
        accessToken: String?,
        email: String?,
        name: String?,
        username: String?,
        firstLogin: Int?,
        descriptionId: Int?
    ) {
        this.userId = userId
        this.accessToken = accessToken
        this.email = email
        this.name = name
        this.username = username
        this.firstLogin = firstLogin
        this.descriptionId = descriptionId
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with userId last; reordering
     * either side shifts every value.
     */
    constructor(parcel: Parcel) {
        accessToken = parcel.readString()
        email = parcel.readString()
        name = parcel.readString()
        username = parcel.readString()
        // readValue returns a boxed Int or null, so missing numbers survive the round trip as
        // null.
        firstLogin = parcel.readValue(Int::class.java.classLoader) as Int?
        descriptionId = parcel.readValue(Int::class.java.classLoader) as Int?
        userId = parcel.readValue(Int::class.java.classLoader) as Int?
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessToken)
        dest.writeString(email)
        dest.writeString(name)
        dest.writeString(username)
        dest.writeValue(firstLogin)
        dest.writeValue(descriptionId)
        dest.writeValue(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field to rebuild this type from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MDAuthenticateResponseModel> {
        override fun createFromParcel(parcel: Parcel): MDAuthenticateResponseModel {
            return MDAuthenticateResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<MDAuthenticateResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
