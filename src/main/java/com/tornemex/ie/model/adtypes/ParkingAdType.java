/*
 * Stateless AdType for parking ads: both its identifier and its short code are 4, its API names
 * are the parking constants, and users may neither create these ads nor follow their price
 * changes. It has no fields, so writeToParcel writes nothing and the Parcel constructor reads
 * nothing, which keeps the two sides in step.
 */
package com.tornemex.ie.model.adtypes;

import android.os.Parcel;
import android.os.Parcelable;

public class ParkingAdType implements AdType {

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
        return PARKING;
    }

    @Override
    public String getApiName() {
        return PARKING_AD_API_NAME;
    }

    @Override
    public String getMyDaftApiName() {
        return PARKING_AD_MY_DAFT_API_NAME;
    }

    @Override
    public int getShortCodeIdentifier() {
        return PARKING_AD_SHORT_CODE_ID;
    }

    @Override
    public boolean isAdType(int adTypeIdentifier) {
        return adTypeIdentifier == PARKING;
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
        public ParkingAdType createFromParcel(Parcel source) {
            return new ParkingAdType(source);
        }

        public ParkingAdType[] newArray(int size) {
            return new ParkingAdType[size];
        }
    };

    public ParkingAdType(Parcel in) {
        // Empty
    }

    public ParkingAdType() {
    }
}
