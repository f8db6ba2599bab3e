package com.tornemex.ie.model.adtypes;

public class InternationalRentalAdType extends RentalAdType {
    @Override
    public String getApiName() {
        return INT_RENTAL_AD_API_NAME;
    }

    @Override
    public boolean canUserCreateAd() {
        return false;
    }

    /**
     * INT_RENTAL_AD_SHORT_CODE_ID equals INTERNATIONAL_RENTAL (8), so the factory maps this
     * identifier back to this class.
     */
    @Override
    public int getAdTypeIdentifier() {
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
}
