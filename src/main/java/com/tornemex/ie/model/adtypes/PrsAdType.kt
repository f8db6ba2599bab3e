package com.tornemex.ie.model.adtypes

import android.os.Parcel
import android.os.Parcelable

class PrsAdType : AdType, Parcelable {

    /**
     * This writes a placeholder int that createFromParcel reads and discards. Both sides must stay
     * in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrsAdType> {
        override fun createFromParcel(parcel: Parcel): PrsAdType {
            parcel.readInt()
            return PrsAdType()
        }

        override fun newArray(size: Int): Array<PrsAdType?> {
            return arrayOfNulls(size)
        }
    }

    override fun canUpdateUserOnPriceChanges(): Boolean = false

    override val apiName: String
        get() = "prs_rental"

    override val myDaftApiName: String
        get() = "prs_rental"

    override val shortCodeIdentifier: Int
        get() = 10

    override fun canUserCreateAd(): Boolean = false

    /**
     * This matches only adTypeIdentifier 2, not shortCodeIdentifier 10.
     */
    override fun isAdType(adTypeIdentifier: Int): Boolean = adTypeIdentifier == this.adTypeIdentifier

    override val adTypeIdentifier: Int
        get() = 2
}
