/*
 * Checks that SelectableDatesFromToday accepts the UTC midnight of today and of later days but not
 * yesterday, including when Build.VERSION.SDK_INT is forced below 26.
 */
package ie.lanveza.compose.components.ui.util

import com.tornemex.ie.AppTestRunner
import android.app.Application
import android.os.Build
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.time.LocalDate
import java.time.ZoneOffset

@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class SelectableDatesFromTodayTest {
    /**
     * Epoch millis of the date's midnight in UTC, the form in which these tests pass dates.
     */
    private fun millisAt(date: LocalDate) = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

    @Test
    fun onlyTodayAndLaterCanBePicked() {
        val dates = SelectableDatesFromToday()
        val today = LocalDate.now(ZoneOffset.UTC)
        assertTrue(dates.isSelectableDate(millisAt(today)))
        assertTrue(dates.isSelectableDate(millisAt(today.plusDays(1))))
        assertFalse(dates.isSelectableDate(millisAt(today.minusDays(1))))
    }

    @Test
    fun todayCanBePickedBelowApi26() {
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is static final, so it is set to N_MR1 (API 25) by reflection and restored in
        // finally so that other tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.N_MR1)
        try {
            assertTrue(SelectableDatesFromToday().isSelectableDate(millisAt(LocalDate.now(ZoneOffset.UTC))))
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}
