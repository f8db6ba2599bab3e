/*
 * Holds a saved search's name, section value, display name and description as mutable nullable
 * fields. It also offers two static helpers for Java callers. One turns a section's string value
 * back into a Section, and the other shortens a numeric count string for display.
 */
package com.tornemex.ie.ui.favourites.searches

import android.content.Context
import com.tornemex.ie.R
import com.tornemex.ie.model.Section

class SPSavedSearchFactory {

    companion object {
        /**
         * Matches against each listed section's stringValue. A null or unrecognised string,
         * including the value of any Section not listed, maps to RESIDENTIAL_FOR_SALE.
         */
        @JvmStatic
        fun sectionFromString(sectionString: String?): Section {
            return when (sectionString) {
                Section.RESIDENTIAL_FOR_SALE.stringValue -> Section.RESIDENTIAL_FOR_SALE
                Section.RESIDENTIAL_TO_RENT.stringValue -> Section.RESIDENTIAL_TO_RENT
                Section.NEW_HOMES.stringValue -> Section.NEW_HOMES
                Section.SHARING.stringValue -> Section.SHARING
                Section.COMMERCIAL_FOR_SALE.stringValue -> Section.COMMERCIAL_FOR_SALE
                Section.COMMERCIAL_TO_RENT.stringValue -> Section.COMMERCIAL_TO_RENT
                Section.STUDENT_TO_SHARE.stringValue -> Section.STUDENT_TO_SHARE
                Section.STUDENT_TO_RENT.stringValue -> Section.STUDENT_TO_RENT
                Section.HOLIDAY_HOMES.stringValue -> Section.HOLIDAY_HOMES
                Section.PARKING_FOR_SALE.stringValue -> Section.PARKING_FOR_SALE
                Section.PARKING_TO_RENT.stringValue -> Section.PARKING_TO_RENT
                else -> Section.RESIDENTIAL_FOR_SALE
            }
        }

        /**
         * Works on character length alone, keeping leading digits. For example, 12345 gives 12
         * plus the thousand suffix, 123456 gives 123 plus it, and 1234567 gives 1 plus the million
         * suffix. Strings of four characters or fewer come back unchanged.
         */
        @JvmStatic
        fun abbreviateCount(context: Context, countAsString: String): String {
            var count = countAsString
            count = if (count.length == 5) {
                count.substring(0, 2) + context.getString(R.string.saved_search_thousand_notation)
            } else if (count.length == 6) {
                count.substring(0, 3) + context.getString(R.string.saved_search_thousand_notation)
            } else if (count.length >= 7) {
                count.substring(0, 1) + context.getString(R.string.saved_search_million_notation)
            } else {
                count
            }

            return count
        }
    }

    var searchName: String? = null
    var sectionValue: String? = null
    var displayName: String? = null
    var description: String? = null

}
