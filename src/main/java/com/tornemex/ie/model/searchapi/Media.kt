/*
 * Wraps a list of image strings and parcels it as a string list.
 */
package com.tornemex.ie.model.searchapi

import android.os.Parcel
import android.os.Parcelable

data class Media(
    var images: List<String> = mutableListOf()
) : Parcelable {
    /**
     * createStringArrayList returns null only if a null list was written; images is non-null, so
     * the forced unwrap holds for parcels built by writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!
    ) {
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(images)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Media> {
            override fun createFromParcel(source: Parcel): Media = Media(source)

            override fun newArray(size: Int): Array<Media?> = arrayOfNulls(size)
        }
    }
}
