/*
 * Stateless Parcelable description of ad type 6: isAdType accepts only 6, both identifier getters
 * return 6, and the API names are "shortterm" and "shortterm_ads". Users cannot create these ads
 * and get no price-change updates.
 */
package com.tornemex.ie.model.adtypes;

import android.os.Parcel;
import android.os.Parcelable;

public class ShortTermAdType implements AdType {

    @Override
    public boolean isAdType(int adType) {
        return (adType == 6);
    }

    @Override
    public int getAdTypeIdentifier() {
        return 6;
    }

    @Override
    public boolean canUserCreateAd() {
        return false;
    }

    @Override
    public String getApiName() {
        return "shortterm";
    }

    @Override
    public String getMyDaftApiName() {
        return "shortterm_ads";
    }

    @Override
    public boolean canUpdateUserOnPriceChanges() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes no bytes because the class holds no state; the Parcel constructor reads none either,
     * so CREATOR yields an instance equal to a fresh one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public ShortTermAdType() {
    }

    public ShortTermAdType(Parcel in) {
    }

    public static final Parcelable.Creator<ShortTermAdType> CREATOR = new Parcelable.Creator<ShortTermAdType>() {
        @Override
        public ShortTermAdType createFromParcel(Parcel source) {
            return new ShortTermAdType(source);
        }

        @Override
        public ShortTermAdType[] newArray(int size) {
            return new ShortTermAdType[size];
        }
    };

    @Override
    public int getShortCodeIdentifier() {
        return 6;
    }
}
