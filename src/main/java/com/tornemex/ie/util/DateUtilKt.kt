/*
 * Parses, compares and shifts date-time strings in the yyyy-MM-dd HH:mm:ss pattern and converts
 * epoch seconds to Dates. It also opens the system calendar's insert screen. Parse failures are
 * reported to Crashlytics and become null or false rather than being thrown.
 */
@file:JvmName("DateUtilKt")

package com.tornemex.ie.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import com.tornemex.ie.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Uses the default time zone for both parse and format, so addMonthsToDate reads and writes in the
 * same zone.
 */
val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK)

fun String.parseDateTime(): Calendar? {
    try {
        // Creates a fresh formatter on each call. Parsing is lenient by default, so an
        // out-of-range field such as month 13 rolls into the next year instead of failing.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK)
        return simpleDateFormat.parse(this)?.let { Calendar.getInstance().apply { time = it } }
    } catch (e: ParseException) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
    return null
}

/**
 * Both bounds are exclusive, so a now equal to either bound returns false. A null or unparseable
 * bound also returns false.
 */
fun isNowBetween(startDate: String?, endDate: String?): Boolean {
        if (startDate == null || endDate == null) return false
        return startDate.parseDateTime()?.let { startCal ->
            endDate.parseDateTime()?.let { endCal ->
                val now = Calendar.getInstance()
                now.after(startCal) && now.before(endCal)
            }
        } ?: false
}

/**
 * Represents an Epoch in seconds to a Date in milliseconds
 */
fun Long.toDate() = Date(this * 1000)

fun addMonthsToDate(months: Int, dateTimeString: String?): String? {
    return dateTimeString?.let {
        try {
            val calendar = Calendar.getInstance()
            // Returning null here exits addMonthsToDate itself, not just the let block.
            val date = dateTimeFormat.parse(dateTimeString) ?: return null
            calendar.time = date
            // Calendar clamps the day: day 31 plus one month, landing in a 30-day month, gives day
            // 30.
            calendar.add(Calendar.MONTH, months)
            return dateTimeFormat.format(calendar.time)
        } catch (e: ParseException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return null
        }
    }
}

/**
 * Null text arguments become empty strings. Only ActivityNotFoundException, raised when no app
 * handles the insert intent, is caught, and it is shown as a toast.
 */
fun addToCalendarSafely(beginTime : Long, endTime: Long, context: Context, title: String? = "", description: String? = "", address: String? = "") {
    try {
        insertCalendarEvent(beginTime, endTime, context, title ?: "", description ?: "", address ?: "")
    }
    catch (e : ActivityNotFoundException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        showLongToast(context, R.string.save_to_calendar_fail)
    }
}

private fun insertCalendarEvent(beginTime: Long, endTime: Long, context: Context, title: String, description: String, location: String) {
    val calendarIntent: Intent = Intent(Intent.ACTION_INSERT)
        .setData(CalendarContract.Events.CONTENT_URI)
        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
        .putExtra(CalendarContract.Events.TITLE, title)
        .putExtra(CalendarContract.Events.DESCRIPTION, description)
        .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
        .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
    // Required to start an activity from a Context that is not an Activity.
    calendarIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(calendarIntent)
}
