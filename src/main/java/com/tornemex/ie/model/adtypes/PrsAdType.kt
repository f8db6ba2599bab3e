/*
 * Describes a stateless ad type with API name prs_rental that users cannot create or receive
 * price-change updates for, and that can be passed in a Parcel.
 */
package com.tornemex.ie.model.adtypes

import android.os.Parcel
import android.os.Parcelable

class PrsAdType : AdType, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This is the only value written. createFromParcel must read exactly this one int to keep
        // the parcel position aligned, then builds a fresh instance since the class holds no
        // state.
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

    override fun getApiName(): String = "prs_rental"

    override fun getMyDaftApiName(): String = "prs_rental"

    override fun getShortCodeIdentifier(): Int = 10

    override fun canUserCreateAd(): Boolean = false

    /**
     * Matches against the identifier 2 from getAdTypeIdentifier, not against the short code 10.
     */
    override fun isAdType(adTypeIdentifier: Int): Boolean = adTypeIdentifier == getAdTypeIdentifier()

    override fun getAdTypeIdentifier(): Int = 2
}
