/*
 * Subclass of RentalAdType for international rentals. It overrides the API name, identifier, short
 * code and type test to use code 8, and it forbids ad creation. getMyDaftApiName and
 * canUpdateUserOnPriceChanges are not overridden, so those come from RentalAdType.
 */
package com.tornemex.ie.model.adtypes;

import android.os.Parcel;
import android.os.Parcelable;

public class InternationalRentalAdType extends RentalAdType {
    @Override
    public String getApiName() {
        return INT_RENTAL_AD_API_NAME;
    }

    @Override
    public boolean canUserCreateAd() {
        return false;
    }

    @Override
    public int getAdTypeIdentifier() {
        // Returns the short code constant, whose value 8 equals INTERNATIONAL_RENTAL, so
        // AdTypeFactory.getAdTypeFromIdentifier(8) builds this class again.
        return INT_RENTAL_AD_SHORT_CODE_ID;
    }

    @Override
    public int getShortCodeIdentifier() {
        return INT_RENTAL_AD_SHORT_CODE_ID;
    }

    @Override
    public boolean isAdType(int adTypeIdentifier) {
        return adTypeIdentifier == INT_RENTAL_AD_SHORT_CODE_ID;
    }

    public InternationalRentalAdType() {
    }

    public InternationalRentalAdType(Parcel in) {
        super(in);
    }

    /**
     * Declaring its own CREATOR makes a parcelled instance come back as this subclass, with
     * construction passed on to RentalAdType's Parcel constructor.
     */
    public static final Parcelable.Creator<InternationalRentalAdType> CREATOR = new Parcelable.Creator<InternationalRentalAdType>() {
        @Override
        public InternationalRentalAdType createFromParcel(Parcel source) {
            return new InternationalRentalAdType(source);
        }

        @Override
        public InternationalRentalAdType[] newArray(int size) {
            return new InternationalRentalAdType[size];
        }
    };
}
