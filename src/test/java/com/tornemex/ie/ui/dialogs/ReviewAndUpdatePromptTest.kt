/*
 * Checks the review prompt on MainActivity's launch against a date window held in default shared
 * preferences as "yyyy-MM-dd HH:mm:ss" strings. With no dates stored, the first launch writes a
 * seeded window and shows nothing. Inside the window the prompt appears, and both continuing and
 * cancelling move both ends of the window on by three months.
 */
package com.tornemex.ie.ui.dialogs

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import com.tornemex.ie.AppTestRunner
import com.tornemex.ie.R
import com.tornemex.ie.ui.main.MainActivity
import com.tornemex.ie.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@RunWith(AppTestRunner::class)
class ReviewAndUpdatePromptTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    private val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    /**
     * Yesterday with nanoseconds dropped, so the window runs from yesterday to 29 days ahead and
     * now falls inside it.
     */
    private val start = LocalDateTime.now().minusDays(1).withNano(0)
    private val end = start.plusDays(30)

    /**
     * Launches through the package's launcher intent, as a tap on the home screen does.
     */
    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java,
        Intent(app.packageManager.getLaunchIntentForPackage(app.packageName))).setup().get()

    private fun window() = prefs.getString("REVIEW_TRIGGER_START_DATE", null) to prefs.getString("REVIEW_TRIGGER_END_DATE", null)

    /** Starts the app with the review window around today; the start shows the prompt. */
    private fun launchInsideTheWindow(): Pair<MainActivity, ReviewDialog> {
        // commit() writes synchronously, so the window is stored before the activity reads it.
        prefs.edit().putString("REVIEW_TRIGGER_START_DATE", start.format(format))
            .putString("REVIEW_TRIGGER_END_DATE", end.format(format)).commit()
        val main = launch()
        waitUntil { main.supportFragmentManager.fragments.any { it is ReviewDialog && it.view != null } }
        return main to main.supportFragmentManager.fragments.filterIsInstance<ReviewDialog>().single()
    }

    /** Both ends move by Remote Config's review_grace_period_months (3 by default). */
    private fun movedOn() = start.plusMonths(3).format(format) to end.plusMonths(3).format(format)

    @Test
    fun theFirstStartStoresTheSeededWindowAndShowsNoPrompt() {
        val main = launch()
        // The seeded window is fixed in the app; the test polls because the write may land after
        // setup() returns.
        waitUntil { window() == ("2019-01-15 00:00:00" to "2019-03-15 00:00:00") }
        assertTrue(main.supportFragmentManager.fragments.none { it is ReviewDialog })
    }

    @Test
    fun insideTheWindowTheStartShowsThePromptWhoseContinueOpensTheStorePageAndMovesTheWindowOn() {
        val (main, review) = launchInsideTheWindow()
        review.requireView().findViewById<View>(R.id.review_dialog_continue_button).performClick()

        // Continue opens the store page for the app's package through a market: URI.
        assertEquals("market://details?id=com.tornemex.ie", shadowOf(main).nextStartedActivity.dataString)
        waitUntil { window() == movedOn() }
    }

    @Test
    fun cancellingThePromptAlsoMovesTheWindowOn() {
        val (_, review) = launchInsideTheWindow()
        review.dialog!!.cancel()
        waitUntil { window() == movedOn() }
    }
}
