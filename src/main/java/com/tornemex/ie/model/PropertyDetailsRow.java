/*
 * Describes one row of a property details list as an immutable set of three values: a layout id, a
 * row type drawn from the DETAILS_ constants, and an optional payload object. The row type
 * constants run from 0 to 36 with no constant for 32, and NUMBER_OF_VIEW_TYPES sits one above the
 * largest of them. The SUB_TYPE_ constants are a separate set of small codes starting at 1, and
 * nothing in this class reads them.
 */
package com.tornemex.ie.model;

public class PropertyDetailsRow {
    /**
     * Each row type value is distinct, so one int is enough to tell row kinds apart. A new type
     * needs an unused number, and if that number goes above 36, NUMBER_OF_VIEW_TYPES must rise so
     * it stays above every type.
     */
    public static final int DETAILS_SUMMARY_TYPE = 0;
    public static final int DETAILS_BED_BATH_BER_SUMMARY_TYPE = 1;
    public static final int DETAILS_DESCRIPTION_TYPE = 2;
    public static final int DETAILS_MAP_TYPE = 3;
    public static final int DETAILS_CONTACT_TYPE = 4;
    public static final int DETAILS_AGENT_TYPE = 5;
    public static final int DETAILS_BER_INFO_TYPE = 6;
    public static final int DETAILS_FACILITIES_TITLE_TYPE = 7;
    public static final int DETAILS_FACILITIES_TYPE = 8;
    public static final int DETAILS_AUCTION_INFO_TYPE = 9;
    public static final int DETAILS_SHARING_LOOKING_FOR_TYPE = 10;
    public static final int DETAILS_SHARING_BEDROOM_INFO_TYPE = 11;
    public static final int DETAILS_SHARING_BEDROOM_INFO_TITLE = 12;
    public static final int DETAILS_PRICE_HISTORY_TITLE_TYPE = 13;
    public static final int DETAILS_PRICE_HISTORY_INFO_TYPE = 14;
    public static final int DETAILS_DEFAULT_TITLE_VALUE_TYPE = 15;
    public static final int DETAILS_PARKING_SUMMARY_TYPE = 16;
    public static final int DETAILS_SUMMARY_TEXT_AND_BER_TYPE = 17;
    public static final int DETAILS_DATE_ENTERED_TYPE = 18;
    public static final int DETAILS_TRANSPARENT_ROW = 19;
    public static final int DETAILS_UPCOMING_VIEWINGS_TITLE_TYPE = 20;
    public static final int DETAILS_UPCOMING_VIEWINGS_INFO_TYPE = 21;
    public static final int DETAILS_FEATURES_TITLE_TYPE = 22;
    public static final int DETAILS_FEATURES_TYPE = 23;
    public static final int DETAILS_NEW_HOME_UNITS_AVAILABLE_TITLE_TYPE = 24;
    public static final int DETAILS_NEW_HOME_UNITS_AVAILABLE_ROW_TYPE = 25;
    public static final int DETAILS_BER_EXEMPT_INFO_TYPE = 26;
    public static final int DETAILS_PROPERTY_INFO = 27;
    public static final int DETAILS_NEW_HOME_SUMMARY_TYPE = 28;
    public static final int DETAILS_STREET_VIEW_SEPARATOR_TYPE = 29;
    public static final int DETAILS_STREET_VIEW_TYPE = 30;
    public static final int DETAILS_PLACES_TITLE_TYPE = 31;
    public static final int DETAILS_TOUR_TYPE = 33;
    public static final int DETAILS_BANNER_TYPE = 34;
    public static final int DETAILS_VENDOR_LINK_TYPE = 35;
    public static final int DETAILS_DIGITAL_TENANCY_TYPE = 36;
    /**
     * Equals 37, one more than DETAILS_DIGITAL_TENANCY_TYPE (36), so it covers the whole range 0
     * to 36 even though 32 has no constant.
     */
    public static final int NUMBER_OF_VIEW_TYPES = 37;

    public static final int SUB_TYPE_OVERALL_FLOOR_AREA_INFO = 1;
    public static final int SUB_TYPE_BUYING_INFO = 2;
    public static final int SUB_TYPE_MORTGAGE_CENTRE = 3;

    /**
     * All three fields are public and final, so each is set once by a constructor and never
     * changes afterwards.
     */
    public final int layoutId;
    public final int rowType;
    /**
     * Typed as Object, so nothing here limits what it holds and reading it back needs a cast. Rows
     * built with the two-argument constructor leave it null.
     */
    public final Object object;

    /**
     * Construct a PropertyDetailsRow without an attached object
     */
    public PropertyDetailsRow(int layoutId, int rowType) {
        this.layoutId = layoutId;
        this.rowType = rowType;
        object = null;
    }

    /**
     * Construct a PropertyDetailsRow
     */
    public PropertyDetailsRow(int layoutId, int rowType, Object object) {
        this.layoutId = layoutId;
        this.rowType = rowType;
        this.object = object;
    }
}
