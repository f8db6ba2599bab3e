/*
 * Carries a single stamp duty amount between Android components as a Parcelable. Instances are
 * only built from a Parcel, and the value is written and read as one double, so both sides stay in
 * step.
 */
package com.tornemex.ie.model.searchapi;

import android.os.Parcel;
import android.os.Parcelable;

public class BuyingInfo implements Parcelable {
    private final double stampDuty;

    public static final Parcelable.Creator<BuyingInfo> CREATOR = new Parcelable.Creator<BuyingInfo>() {
        public BuyingInfo createFromParcel(Parcel in) {
            return new BuyingInfo(in);
        }

        public BuyingInfo[] newArray(int size) {
            return new BuyingInfo[size];
        }
    };

    public BuyingInfo(Parcel in) {
        stampDuty = in.readDouble();
    }

    public double getStampDuty() {
        return stampDuty;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(stampDuty);
    }
}
