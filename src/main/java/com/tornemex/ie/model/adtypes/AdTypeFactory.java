/*
 * Builds a new AdType from one of four keys: an API name, a category label, a numeric identifier
 * or a short code. Each public method switches from its key to a fresh instance and returns null
 * for any key it does not know, so callers must check the result. String keys are lowercased with
 * the locale held in Constants before matching, because the constants they are matched against are
 * lowercase.
 */
package com.tornemex.ie.model.adtypes;

import com.tornemex.ie.constants.Constants;

import org.apache.commons.lang3.StringUtils;

public class AdTypeFactory {
    public static AdType getAdTypeFromApiName(String apiName) {
        // Blank input, meaning null, empty or whitespace only, returns null here. This check has
        // to come before the switch, because a switch on a null string throws.
        if (StringUtils.isBlank(apiName)) {
            return null;
        } else {
            return getAdTypeUsingApiName(apiName);
        }
    }

    public static AdType getAdTypeFromCategory(String category) {
        // This method has no blank check, so a null category throws NullPointerException at
        // toLowerCase, while an unknown label such as "to let" falls through to the final null.
        // For example, "For Sale" lowercases to "for sale" and yields a SaleAdType.
        switch (category.toLowerCase(Constants.locale)) {
            case AdType.NEW_HOME_CAT:
                return new NewHomeAdType();

            case AdType.SHORT_TERM_CAT:
                return new ShortTermAdType();

            case AdType.COMM_CAT:
                return new CommercialAdType();

            case AdType.RENTAL_CAT:
                return new RentalAdType();

            case AdType.SALE_CAT:
                return new SaleAdType();

            case AdType.SHARE_CAT:
                return new SharingAdType();

            case AdType.PARKING_CAT:
                return new ParkingAdType();
        }

        return null;
    }

    public static AdType getAdTypeFromIdentifier(int adTypeIdentifier) {
        // Identifier 7 gives an InternationalSaleAdType whose getAdTypeIdentifier is 7 again.
        // Identifier 9 is labelled MULTI_UNIT, which equals NEW_DEVELOPMENT, so a second label for
        // 9 would not compile. Identifier 2 always yields a plain RentalAdType.
        switch (adTypeIdentifier) {
            case AdType.SALE:
                return new SaleAdType();

            case AdType.RENTAL:
                return new RentalAdType();

            case AdType.SHARING:
                return new SharingAdType();

            case AdType.PARKING:
                return new ParkingAdType();

            case AdType.COMMERCIAL:
                return new CommercialAdType();

            case AdType.SHORT_TERM:
                return new ShortTermAdType();

            case AdType.INTERNATIONAL_SALE:
                return new InternationalSaleAdType();

            case AdType.INTERNATIONAL_RENTAL:
                return new InternationalRentalAdType();

            case AdType.MULTI_UNIT:
                return new NewHomeAdType();

            default:
                return null;
        }
    }

    public static AdType getAdTypeFromShortCodeIdentifier(int shortCodeIdentifier) {
        // Short code 10, PRS_RENTAL_AD_SHORT_CODE_ID, has no case and returns null, as does any
        // value outside 1 to 9.
        switch (shortCodeIdentifier) {
            case AdType.SALE_AD_SHORT_CODE_ID:
                return new SaleAdType();
            case AdType.RENTAL_AD_SHORT_CODE_ID:
                return new RentalAdType();
            case AdType.SHARING_AD_SHORT_CODE_ID:
                return new SharingAdType();
            case AdType.PARKING_AD_SHORT_CODE_ID:
                return new ParkingAdType();
            case AdType.COMMERCIAL_AD_SHORT_CODE_ID:
                return new CommercialAdType();
            case AdType.SHORT_TERM_AD_SHORT_CODE_ID:
                return new ShortTermAdType();
            case AdType.INT_SALE_AD_SHORT_CODE_ID:
                return new InternationalSaleAdType();
            case AdType.INT_RENTAL_AD_SHORT_CODE_ID:
                return new InternationalRentalAdType();
            case AdType.NEW_HOME_AD_SHORT_CODE_ID:
                return new NewHomeAdType();
            default:
                return null;
        }
    }

    /**
     * This method is reached only after the blank check, so apiName is not null here. A name
     * without a case, such as "holiday_homes" or "prs_rental", returns null.
     */
    private static AdType getAdTypeUsingApiName(String apiName) {
        switch (apiName.toLowerCase(Constants.locale)) {
            case AdType.SALE_AD_API_NAME:
                return new SaleAdType();

            case AdType.RENTAL_AD_API_NAME:
                return new RentalAdType();

            case AdType.SHARING_AD_API_NAME:
                return new SharingAdType();

            case AdType.NEW_HOME_AD_API_NAME:
                return new NewHomeAdType();

            case AdType.SHORT_TERM_AD_API_NAME:
                return new ShortTermAdType();

            case AdType.PARKING_AD_API_NAME:
                return new ParkingAdType();

            case AdType.COMMERCIAL_AD_API_NAME:
                return new CommercialAdType();

            case AdType.INT_SALE_AD_API_NAME:
                return new InternationalSaleAdType();

            case AdType.INT_RENTAL_AD_API_NAME:
                return new InternationalRentalAdType();

            default:
                return null;
        }
    }

}
