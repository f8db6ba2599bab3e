/*
 * Subclass of SaleAdType for international sales. It overrides the API name, identifier, short
 * code and type test to use code 7, and it forbids ad creation. getMyDaftApiName and
 * canUpdateUserOnPriceChanges are not overridden, so those come from SaleAdType.
 */
package com.tornemex.ie.model.adtypes;

import android.os.Parcel;
import android.os.Parcelable;

public class InternationalSaleAdType extends SaleAdType {

    @Override
    public String getApiName() {
        return INT_SALE_AD_API_NAME;
    }

    @Override
    public boolean canUserCreateAd() {
        return false;
    }

    @Override
    public int getAdTypeIdentifier() {
        // Returns the short code constant, whose value 7 equals INTERNATIONAL_SALE, so
        // AdTypeFactory.getAdTypeFromIdentifier(7) builds this class again.
        return INT_SALE_AD_SHORT_CODE_ID;
    }

    @Override
    public int getShortCodeIdentifier() {
        return INT_SALE_AD_SHORT_CODE_ID;
    }

    @Override
    public boolean isAdType(int adTypeIdentifier) {
        return adTypeIdentifier == INT_SALE_AD_SHORT_CODE_ID;
    }

    public InternationalSaleAdType() {
    }

    public InternationalSaleAdType(Parcel in) {
        super(in);
    }

    /**
     * Declaring its own CREATOR makes a parcelled instance come back as this subclass, with
     * construction passed on to SaleAdType's Parcel constructor.
     */
    public static final Parcelable.Creator<InternationalSaleAdType> CREATOR = new Parcelable.Creator<InternationalSaleAdType>() {
        @Override
        public InternationalSaleAdType createFromParcel(Parcel source) {
            return new InternationalSaleAdType(source);
        }

        @Override
        public InternationalSaleAdType[] newArray(int size) {
            return new InternationalSaleAdType[size];
        }
    };
}
