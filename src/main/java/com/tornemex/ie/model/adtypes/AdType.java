/*
 * Describes one ad category as a parcelable object. Each implementation reports its numeric
 * identifier, its short code and its API names, and says whether users may create ads of that
 * category or follow their price changes. The interface also holds the int and string codes that
 * link categories, API names, section names and search labels. AdTypeFactory turns those codes
 * back into new instances.
 */
package com.tornemex.ie.model.adtypes;

import android.os.Parcelable;

public interface AdType extends Parcelable {
    /**
     * Identifiers are not unique: MULTI_UNIT equals NEW_DEVELOPMENT (9) and PRS_RENTAL equals
     * RENTAL (2). A switch on identifiers can therefore hold only one label for each pair, and an
     * identifier of 2 cannot tell the two rental kinds apart.
     */
    int SALE = 1;
    int RENTAL = 2;
    int SHARING = 3;
    int PARKING = 4;
    int COMMERCIAL = 5;
    int SHORT_TERM = 6;
    int INTERNATIONAL_SALE = 7;
    int INTERNATIONAL_RENTAL = 8;
    int NEW_DEVELOPMENT = 9;
    int MULTI_UNIT = 9;
    int PRS_RENTAL = 2;

    //Ad Short Code Ids
    int SALE_AD_SHORT_CODE_ID = 1;
    /**
     * Short codes equal the identifiers for 1 to 9, but PRS_RENTAL_AD_SHORT_CODE_ID adds a
     * separate value, 10. The short code can therefore separate the two rental kinds where the
     * identifier cannot.
     */
    int RENTAL_AD_SHORT_CODE_ID = 2;
    int SHARING_AD_SHORT_CODE_ID = 3;
    int PARKING_AD_SHORT_CODE_ID = 4;
    int COMMERCIAL_AD_SHORT_CODE_ID = 5;
    int SHORT_TERM_AD_SHORT_CODE_ID = 6;
    int INT_SALE_AD_SHORT_CODE_ID = 7;
    int INT_RENTAL_AD_SHORT_CODE_ID = 8;
    int NEW_HOME_AD_SHORT_CODE_ID = 9;
    int PRS_RENTAL_AD_SHORT_CODE_ID = 10;

    /**
     * These API names are all lowercase, so AdTypeFactory can lowercase its input and match any
     * letter case; for example, "Sale" becomes "sale".
     */
    String SALE_AD_API_NAME = "sale";
    String RENTAL_AD_API_NAME = "rental";
    String PRS_RENTAL_API_NAME = "prs_rental";
    String SHORT_TERM_AD_API_NAME = "shortterm";
    String INT_SALE_AD_API_NAME = "international_sale";
    String INT_RENTAL_AD_API_NAME = "international_rental";
    String SHARING_AD_API_NAME = "sharing";
    String COMMERCIAL_AD_API_NAME = "commercial";
    String PARKING_AD_API_NAME = "parking";
    String NEW_HOME_AD_API_NAME = "new_development";
    String HOLIDAY_HOMES_AD_API_NAME = "holiday_homes";

    /**
     * These are the values getMyDaftApiName returns, and there is no international entry among
     * them.
     */
    String SALE_AD_MY_DAFT_API_NAME = "sale_ads";
    String RENTAL_AD_MY_DAFT_API_NAME = "rental_ads";
    String SHORT_TERM_AD_MY_DAFT_API_NAME = "shortterm_ads";
    String SHARING_AD_MY_DAFT_API_NAME = "sharing_ads";
    String COMMERCIAL_AD_MY_DAFT_API_NAME = "commercial_ads";
    String PARKING_AD_MY_DAFT_API_NAME = "parking_ads";
    String NEW_HOME_AD_MY_DAFT_API_NAME = "new_development_ads";

    String SALE_AD_MY_ADS_NAME = "sale_ad";
    String RENTAL_AD_MY_ADS_NAME = "rental_ad";
    String SHORT_TERM_AD_MY_ADS_NAME = "shortterm_ad";
    String INT_SALE_AD_MY_ADS_NAME = "international_sale_ad";
    String INT_RENTAL_AD_MY_ADS_NAME = "international_rental_ad";
    String SHARING_AD_MY_ADS_NAME = "sharing_ad";
    String COMMERCIAL_AD_MY_ADS_NAME = "commercial_ad";
    String PARKING_AD_MY_ADS_NAME = "parking_ad";
    String NEW_HOME_AD_MY_ADS_NAME = "new_development_ad";

    /**
     * Category labels, also lowercase, are matched by AdTypeFactory.getAdTypeFromCategory;
     * "holiday homes" maps to ShortTermAdType.
     */
    String RENTAL_CAT = "to rent";
    String NEW_HOME_CAT = "new homes";
    String SALE_CAT = "for sale";
    String COMM_CAT = "commercial property";
    String SHARE_CAT = "to share";
    String SHORT_TERM_CAT = "holiday homes";
    String PARKING_CAT = "parking spaces";

    String SP_RESPONSE_CATEGORY_BUY = "Buy";

    String SP_RESIDENTIAL_AD_SECTION_NAME = "Residential";
    String SP_COMMERCIAL_SECTION_NAME = "Commercial";
    String SP_NEW_HOMES_SECTION_NAME = "New Homes";
    String SP_HOLIDAY_HOMES_SECTION_NAME = "Holiday Homes";
    String SP_SHARING_SECTION_NAME = "Sharing";
    String SP_PARKING_SECTION_NAME = "Parking";
    String SP_PRIVATE_RENTAL_SECTOR_SECTION_NAME = "Private Rental Sector";

    String SP_SALE_TYPE_FOR_SALE = "For Sale";

    String RENTAL_AD_SP_API_SECTION = "residential";
    String RENTAL_AD_SP_API_AD_TYPE = "to-rent";
    String SALE_AD_SP_API_SECTION = "residential";
    String SALE_AD_SP_API_AD_TYPE = "for-sale";
    String NEW_HOME_AD_SP_API_SECTION = "";
    String SHORT_AD_SP_API_SECTION = "";
    String SHARING_AD_SP_API_SECTION = "sharing";
    String PARKING_AD_SP_API_SECTION = "parking";
    String COMMERCIAL_AD_SP_API_SECTION = "commercial";

    String SEARCH_RENTAL_AD_SP_API_SECTION = "Residential";
    String SEARCH_RENTAL_AD_SP_API_AD_TYPE = "To Rent";
    String SEARCH_SALE_AD_SP_API_SECTION = "Residential";
    String SEARCH_SALE_AD_SP_API_AD_TYPE = "For Sale";

    boolean canUpdateUserOnPriceChanges();

    boolean canUserCreateAd();

    int getAdTypeIdentifier();

    String getApiName();

    String getMyDaftApiName();

    int getShortCodeIdentifier();

    /**
     * The implementations shown compare this value with their own identifier, so it takes
     * identifiers rather than labels.
     */
    boolean isAdType(int adTypeResponseCategoryId);
}
