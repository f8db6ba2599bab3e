/*
 * Limits a Material 3 date picker to today and later, comparing calendar days in UTC, with
 * java.time used from API 26 and Calendar below that.
 */
package ie.lanveza.compose.components.ui.util

import android.os.Build
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.TimeZone

@OptIn(ExperimentalMaterial3Api::class)
internal class SelectableDatesFromToday : SelectableDates {
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        return if (
            Build.VERSION.SDK_INT >=
            Build.VERSION_CODES.O
        ) {
            // Both sides become UTC calendar days, so any millis within today's UTC day count as
            // today and stay selectable.
            val today = LocalDate.now(ZoneId.of("UTC"))
            val chosen =
                java.time.Instant.ofEpochMilli(utcTimeMillis).atZone(ZoneId.of("UTC")).toLocalDate()
            // Not before today means today itself is allowed.
            !chosen.isBefore(today)
        } else {
            // java.time.LocalDate needs API 26, so older devices compare UTC Calendar instances
            // instead, today's taken at its start so that time of day is ignored as above.
            val today =
                Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
            val chosen =
                Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                    timeInMillis = utcTimeMillis
                }
            // Chosen millis at exactly 00:00 UTC today equal today's start and are not before it,
            // so that day is selectable, while any earlier millis are not.
            !chosen.before(today)
        }
    }
}
