/*
 * Lists the listing sections, each carrying a hyphenated string form, and maps each one onto a
 * coarser legacy ad-type string.
 */
package com.tornemex.ie.model

enum class Section(val stringValue: String) {
    RESIDENTIAL_TO_RENT("residential-to-rent"),
    RESIDENTIAL_FOR_SALE("residential-for-sale"),
    COMMERCIAL_TO_RENT("commercial-to-rent"),
    COMMERCIAL_FOR_SALE("commercial-for-sale"),
    SHARING("sharing"),
    STUDENT_TO_RENT("student-accommodation-for-rent"),
    STUDENT_TO_SHARE("student-accommodation-to-share"),
    PARKING_FOR_SALE("parking-for-sale"),
    PARKING_TO_RENT("parking-to-rent"),
    NEW_HOMES("new-homes"),
    HOLIDAY_HOMES("holiday-homes");

    /**
     * Several sections collapse onto one value: both commercial sections give "commercial" and
     * both parking ones give "parking". STUDENT_TO_RENT shares "rental" with RESIDENTIAL_TO_RENT,
     * and STUDENT_TO_SHARE shares "sharing" with SHARING. The exhaustive when forces any new
     * constant to get a mapping.
     */
    fun toLegacyDaftAdType(): String {
        return when (this) {
            RESIDENTIAL_TO_RENT -> "rental"
            RESIDENTIAL_FOR_SALE -> "sale"
            COMMERCIAL_TO_RENT -> "commercial"
            COMMERCIAL_FOR_SALE -> "commercial"
            SHARING -> "sharing"
            PARKING_FOR_SALE -> "parking"
            PARKING_TO_RENT -> "parking"
            NEW_HOMES -> "new_development"
            HOLIDAY_HOMES -> "holiday_homes"
            STUDENT_TO_RENT -> "rental"
            STUDENT_TO_SHARE -> "sharing"
        }
    }
}
