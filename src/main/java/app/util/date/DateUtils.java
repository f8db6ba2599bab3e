/*
 * Static helpers that each forward to one platform or java.time call: job constraints, a localized
 * date pattern, first-of-month dates, a UTC zone and an autofill setting.
 */
package app.util.date;

import android.app.job.JobInfo;

import androidx.compose.ui.platform.AndroidComposeView;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.Chronology;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.util.Locale;

public abstract class DateUtils {
    public static void setRequiresBatteryNotLow(JobInfo.Builder builder, boolean z) {
        builder.setRequiresBatteryNotLow(z);
    }

    public static String getLocalizedDatePattern(FormatStyle formatStyle, Chronology chronology, Locale locale) {
        // A null time style makes the pattern cover the date only.
        return DateTimeFormatterBuilder.getLocalizedDateTimePattern(formatStyle, null, chronology, locale);
    }

    public static LocalDate firstDayOfMonth(int i, int i2) {
        // The first argument is the year and the second the month, which must be 1 to 12 or
        // LocalDate.of throws DateTimeException.
        return LocalDate.of(i, i2, 1);
    }

    public static ZoneId utcZoneId() {
        return ZoneId.of("UTC");
    }

    public static void setImportantForAutofill(AndroidComposeView androidComposeView) {
        androidComposeView.setImportantForAutofill(1);
    }

    public static ZonedDateTime withFirstDayOfMonth(ZonedDateTime zonedDateTime) {
        // Time of day and zone are kept; only the day changes.
        return zonedDateTime.withDayOfMonth(1);
    }

    public static void setRequiresStorageNotLow(JobInfo.Builder builder, boolean z) {
        builder.setRequiresStorageNotLow(z);
    }
}
