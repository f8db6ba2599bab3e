/*
 * Stateless AdType for commercial ads: both its identifier and its short code are 5, its API names
 * are the commercial constants, and users may neither create these ads nor follow their price
 * changes. It has no fields, so writeToParcel writes nothing and the Parcel constructor reads
 * nothing, which keeps the two sides in step.
 */
package com.tornemex.ie.model.adtypes;

import android.os.Parcel;
import android.os.Parcelable;

public class CommercialAdType implements AdType {

    @Override
    public boolean canUpdateUserOnPriceChanges() {
        return false;
    }

    @Override
    public boolean canUserCreateAd() {
        return false;
    }

    @Override
    public int getAdTypeIdentifier() {
        return COMMERCIAL;
    }

    @Override
    public String getApiName() {
        return COMMERCIAL_AD_API_NAME;
    }

    @Override
    public String getMyDaftApiName() {
        return COMMERCIAL_AD_MY_DAFT_API_NAME;
    }

    @Override
    public int getShortCodeIdentifier() {
        return COMMERCIAL_AD_SHORT_CODE_ID;
    }

    @Override
    public boolean isAdType(int adTypeIdentifier) {
        return adTypeIdentifier == COMMERCIAL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android looks up this static field by name when it rebuilds the object from a parcel, and
     * each call returns a new instance.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public CommercialAdType createFromParcel(Parcel source) {
            return new CommercialAdType(source);
        }

        public CommercialAdType[] newArray(int size) {
            return new CommercialAdType[size];
        }
    };

    public CommercialAdType(Parcel in) {
        // Empty
    }

    public CommercialAdType() {
    }
}
