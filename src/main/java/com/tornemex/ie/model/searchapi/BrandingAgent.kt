/*
 * Holds an agent's name, background colour and optional logo references, parcelled as four strings
 * in declaration order.
 */
package com.tornemex.ie.model.searchapi

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BrandingAgent(
    var name: String = "",
    @SerializedName("backgroundColour")
    var backgroundColour: String = "",
    var rectangleLogo: String? = null,
    var squareLogo: String? = null
) : Parcelable {
    /**
     * The first two strings are forced non-null because writeToParcel writes them from the
     * non-null properties name and backgroundColour; the logos may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(backgroundColour)
        parcel.writeString(rectangleLogo)
        parcel.writeString(squareLogo)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BrandingAgent> {
            override fun createFromParcel(source: Parcel): BrandingAgent = BrandingAgent(source)

            override fun newArray(size: Int): Array<BrandingAgent?> = arrayOfNulls(size)
        }
    }
}
