package ie.lanveza.compose.components.ui.util

import android.os.Build
import androidx.compose.material3.SelectableDates
import app.util.date.DateUtils
import java.time.LocalDate
import java.util.Calendar
import java.util.TimeZone

internal class SelectableDatesFromToday : SelectableDates {
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        return if (
            Build.VERSION.SDK_INT >=
            Build.VERSION_CODES.O
        ) {
            // Comparing LocalDate values in UTC ignores time of day, so any millis on today's date
            // counts as not before today.
            val today = LocalDate.now(DateUtils.utcZone())
            val chosen =
                java.time.Instant.ofEpochMilli(utcTimeMillis).atZone(DateUtils.utcZone()).toLocalDate()
            !chosen.isBefore(today)
        } else {
            // java.time.LocalDate needs API 26, so older devices compare UTC Calendar instances
            // instead.
            val today =
                Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            val chosen =
                Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                    timeInMillis = utcTimeMillis
                }
            !chosen.before(today)
        }
    }
}
