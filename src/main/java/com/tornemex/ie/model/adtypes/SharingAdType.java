/*
 * Stateless Parcelable description of ad type 3: isAdType accepts only 3, both identifier getters
 * return 3, the API names are "sharing" and "sharing_ads", and users can create these ads but get
 * no price-change updates.
 */
package com.tornemex.ie.model.adtypes;

import android.os.Parcel;
import android.os.Parcelable;

public class SharingAdType implements AdType {

    @Override
    public boolean isAdType(int adType) {
        return (adType == 3);
    }

    @Override
    public int getAdTypeIdentifier() {
        return 3;
    }

    @Override
    public boolean canUserCreateAd() {
        return true;
    }

    @Override
    public String getApiName() {
        return "sharing";
    }

    @Override
    public String getMyDaftApiName() {
        return "sharing_ads";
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
     * No fields exist, so nothing is written; the empty Parcel constructor must stay in step with
     * this, and CREATOR only makes a new instance.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public SharingAdType() {
    }

    public SharingAdType(Parcel in) {
    }

    public static final Parcelable.Creator<SharingAdType> CREATOR = new Parcelable.Creator<SharingAdType>() {
        @Override
        public SharingAdType createFromParcel(Parcel source) {
            return new SharingAdType(source);
        }

        @Override
        public SharingAdType[] newArray(int size) {
            return new SharingAdType[size];
        }
    };

    @Override
    public int getShortCodeIdentifier() {
        return 3;
    }
}
