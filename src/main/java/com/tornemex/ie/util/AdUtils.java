package com.tornemex.ie.util;

import java.util.Arrays;
import java.util.List;

public abstract class AdUtils {
    /** Northern Ireland counties, whose ads are priced in pounds. */
    private static final List<String> POUND_COUNTIES = Arrays.asList(
            "co. antrim", "co. armagh", "co. derry", "co. londonderry", "co. down", "co. fermanagh",
            "co. tyrone", "belfast city");

    /** "£" for a Northern Ireland county, "€" for any other or none. */
    public static String getCurrencySymbol(String county) {
        return county != null && POUND_COUNTIES.contains(county.trim().toLowerCase(java.util.Locale.ENGLISH)) ? "£" : "€";
    }
}
