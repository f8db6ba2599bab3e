/*
 * Holds three private type-name strings, one each for string, area and range filter values.
 */
package ie.bravaza.dschapi.models.donedeal;

public final class DoneDealFilterValueKt {
    private final static String FILTER_VALUE_STRING_TYPE = "SearchFilterStringValue";
    private final static String FILTER_VALUE_AREA_TYPE = "SearchFilterAreaValue";
    private final static String FILTER_VALUE_RANGE_TYPE = "SearchFilterRangeValue";
}
