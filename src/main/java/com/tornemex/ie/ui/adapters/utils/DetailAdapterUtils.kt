/*
 * Formats ad detail strings from resources: the availability date with an optional lease length,
 * parking access hours, and the rent period suffix. getAvailableFromText takes most strings from
 * the Resources passed in but gets the lease-length strings from DaftApp.instance. That instance
 * must therefore be set, or the !! throws.
 */
package com.tornemex.ie.ui.adapters.utils

import android.content.res.Resources
import com.tornemex.ie.R
import com.tornemex.ie.core.DaftApp
import com.tornemex.ie.model.ParkingAvailability
import com.tornemex.ie.model.ad.DaftParkingAd
import com.tornemex.ie.util.dateTimeFormat
import com.tornemex.ie.util.monthDayFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

object DetailAdapterUtils {
    @JvmStatic
    fun getAvailableFromText(resources: Resources, months: Int, availableFrom: Date?): String {
        val displayDay =
            if (availableFrom != null && availableFrom.time >= System.currentTimeMillis()) {
                val cal = GregorianCalendar()
                cal.time = availableFrom
                val month = monthDayFormat.format(availableFrom)
                val dayOfMonth = cal.get(Calendar.DAY_OF_MONTH)
                val randomTimeStamp = dateTimeFormat
                // Adds an English ordinal suffix to the formatted date. For example, 22 gives
                // "nd", while 11, 12 and 13 fall through to "th".
                month + when (dayOfMonth) {
                    1, 21, 31 -> "st"
                    2, 22 -> "nd"
                    3, 23 -> "rd"
                    else -> "th"
                }
            } else {
                resources.getString(R.string.now)
            }
        // A value of 0 returns just the day label. A negative value fills the template with an
        // empty lease string. Values 1 to 11 use the plural, 12 gives "1 " plus Year, and values
        // above 12, such as 18, give "1 " plus YearPlus.
        val displayStr: String = if (months != 0) {
            val monthsStr: String = if (months > 0) {
                if (months < 12) {
                    DaftApp.instance!!.resources.getQuantityString(R.plurals.number_of_months, months, months)
                } else {
                    "1 " + if (months > 12) {
                        DaftApp.instance!!.getString(R.string.YearPlus)
                    } else {
                        DaftApp.instance!!.getString(R.string.Year)
                    }
                }
            } else {
                ""
            }
            resources.getString(R.string.available_from_for, displayDay, monthsStr)
        } else {
            displayDay
        }
        return displayStr
    }

    @JvmStatic
    fun getParkingAccessText(resources: Resources, ad: DaftParkingAd): String =
        when (ad.availability) {
            ParkingAvailability.TWENTYFOUR_SEVEN -> resources.getString(R.string.parking_twenty_four_hr_access)
            ParkingAvailability.BUSINESS_HOURS -> resources.getString(R.string.parking_business_hr_access)
        }

    @JvmStatic
    fun getRentPeriodSuffix(resources: Resources, rentPeriod: String?): String {
        var suffix = ""
        // A null or unrecognized period leaves the suffix empty.
        when (rentPeriod) {
            "weekly" -> suffix = resources.getString(R.string.fwd_slash_week_lowercase)
            "yearly" -> suffix = resources.getString(R.string.fwd_slash_year_lowercase)
            "monthly" -> suffix = resources.getString(R.string.fwd_slash_month_lowercase)
        }
        return suffix
    }
}
