/*
 * Derives two flags for today from a nullable list of daily opening hours: whether today is
 * appointment-only, and whether the current clock time lies between today's opening and closing
 * times. isOpenNow picks the first entry that passes both filter helpers, splits its "HH:MM"
 * strings with the two parse helpers, and compares them with fresh Calendar instances. Nothing is
 * cached; the days list is read on every access.
 */
package ie.bravaza.dschapi.models.ad.donedeal

import android.os.Parcelable

import ie.bravaza.dschapi.utils.Mockable

import java.util.Calendar

import kotlinx.android.parcel.Parcelize

@Mockable
@Parcelize
class EnhancedOpeningHours(
    var days: List<DailyOpeningHours>? = null
): Parcelable {

    val isByAppointmentOnly: Boolean
        get() {
            // A null list or no entry flagged as today gives false, as does a null
            // appointmentOnly.
            val today = days?.find { it.isToday }
            val isAppointmentOnly = today?.appointmentOnly ?: false
            return isAppointmentOnly
        }

    val isOpenNow: Boolean
        get() {
            // cannotBuildOpeningUI runs first, so the non-null assertions in
            // containsDotsOrNoColons only ever see non-empty strings. When no entry qualifies, the
            // result is false.
            val today = days?.find { !cannotBuildOpeningUI(it) && !containsDotsOrNoColons(it) } ?: return false

            // Both calendars start at the current instant, so only hour and minute are replaced;
            // the date stays today and the seconds keep their current value.
            val openingTime = Calendar.getInstance()
            val closingTime = Calendar.getInstance()
            today.openTime.let { open ->
                openingTime[Calendar.HOUR_OF_DAY] = getValueOfBusinessHours(open)!!
                openingTime[Calendar.MINUTE] = getValueOfBusinessMinutes(open)!!
            }

            //for shops that closes at midnight (ie. 00:00), the logic for checking of isOpenNow will break
            //because we are checking if current time is after now...
            //so we will convert the time 00:00 to 23:59 for better check of isOpenNow
            val closeTimeToday = if (today.closeTime == "00:00") "23:59" else today.closeTime
            closeTimeToday.let { close ->
                closingTime[Calendar.HOUR_OF_DAY] = getValueOfBusinessHours(close)!!
                closingTime[Calendar.MINUTE] = getValueOfBusinessMinutes(close)!!
            }
            // Both bounds are exclusive. Example: open "09:00" and close "00:00" (turned into
            // 23:59) at 14:30 give after 09:00 and before 23:59, so true.
            return Calendar.getInstance().after(openingTime) && Calendar.getInstance().before(closingTime)
        }

    /**
     * True for any entry that is not today or whose open or close time is null, empty or one
     * character long.
     */
    private fun cannotBuildOpeningUI(it: DailyOpeningHours): Boolean {
        return !it.isToday ||
               it.closeTime.isNullOrEmpty() || it.closeTime!!.length == 1 ||
               it.openTime.isNullOrEmpty() || it.openTime!!.length == 1

    }

    /**
     * True when either time has a dot or either lacks a colon, so "9.30" is rejected.
     */
    private fun containsDotsOrNoColons(it: DailyOpeningHours): Boolean {
        return if (it.openTime!!.contains(".") || it.closeTime!!.contains(".")) true
        else !(it.openTime!!.contains(":") && it.closeTime!!.contains(":"))
    }

    /**
     * Takes the text before the first colon, trimmed of spaces and control characters, so " 9:30"
     * gives 9.
     */
    private fun getValueOfBusinessHours(openTime: String?): Int? =
        Integer.valueOf(openTime!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].trim { it <= ' ' })
    /**
     * Takes the first two characters after the colon, so "09:30pm" gives 30; the part after the
     * colon needs at least two characters.
     */
    private fun getValueOfBusinessMinutes(openTime: String?): Int? =
        Integer.valueOf(openTime!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].substring(0,2))
}
