/*
 * Stateless Parcelable description of ad type 2: isAdType accepts only 2, both identifier getters
 * return 2, the API names are "rental" and "rental_ads", and users can create these ads and
 * receive price-change updates.
 */
package com.tornemex.ie.model.adtypes;

import android.os.Parcel;
import android.os.Parcelable;

public class RentalAdType implements AdType {

    @Override
    public boolean isAdType(int adType) {
        return (adType == 2);
    }

    @Override
    public int getAdTypeIdentifier() {
        return 2;
    }

    @Override
    public boolean canUserCreateAd() {
        return true;
    }

    @Override
    public String getApiName() {
        return "rental";
    }

    @Override
    public String getMyDaftApiName() {
        return "rental_ads";
    }

    @Override
    public boolean canUpdateUserOnPriceChanges() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * There is no state, so nothing is written; the Parcel constructor reads nothing to match, and
     * CREATOR just builds a fresh instance.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public RentalAdType() {
    }

    public RentalAdType(Parcel in) {
    }

    public static final Parcelable.Creator<RentalAdType> CREATOR = new Parcelable.Creator<RentalAdType>() {
        @Override
        public RentalAdType createFromParcel(Parcel source) {
            return new RentalAdType(source);
        }

        @Override
        public RentalAdType[] newArray(int size) {
            return new RentalAdType[size];
        }
    };

    @Override
    public int getShortCodeIdentifier() {
        return 2;
    }
}
