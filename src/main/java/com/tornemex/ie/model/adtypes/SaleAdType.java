/*
 * Stateless Parcelable description of ad type 1: isAdType accepts only 1, both identifier getters
 * return 1, the API names are "sale" and "sale_ads", and users can create these ads and receive
 * price-change updates.
 */
package com.tornemex.ie.model.adtypes;

import android.os.Parcel;
import android.os.Parcelable;

public class SaleAdType implements AdType {

    @Override
    public boolean isAdType(int adType) {
        return (adType == 1);
    }

    @Override
    public int getAdTypeIdentifier() {
        return 1;
    }

    @Override
    public boolean canUserCreateAd() {
        return true;
    }

    @Override
    public String getApiName() {
        return "sale";
    }

    @Override
    public String getMyDaftApiName() {
        return "sale_ads";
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
     * Nothing is written because there are no fields; the Parcel constructor reads nothing in
     * turn, so an unparcelled instance equals a new one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public SaleAdType() {
    }

    public SaleAdType(Parcel in) {
    }

    public static final Parcelable.Creator<SaleAdType> CREATOR = new Parcelable.Creator<SaleAdType>() {
        @Override
        public SaleAdType createFromParcel(Parcel source) {
            return new SaleAdType(source);
        }

        @Override
        public SaleAdType[] newArray(int size) {
            return new SaleAdType[size];
        }
    };

    @Override
    public int getShortCodeIdentifier() {
        return 1;
    }
}
