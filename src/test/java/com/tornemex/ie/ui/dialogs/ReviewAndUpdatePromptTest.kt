package com.tornemex.ie.ui.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import app.ui.updates.UpdateAppDialogButtons
import com.tornemex.ie.AppTestRunner
import com.tornemex.ie.R
import com.tornemex.ie.remoteconfig.appupdate.UpdateAppDialog
import com.tornemex.ie.ui.main.MainActivity
import com.tornemex.ie.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ReviewAndUpdatePromptTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java,
        Intent(app.packageManager.getLaunchIntentForPackage(app.packageName))).setup().get()

    private fun window() = prefs.getString("REVIEW_TRIGGER_START_DATE", null) to prefs.getString("REVIEW_TRIGGER_END_DATE", null)

    private fun showReview(main: MainActivity): ReviewDialog = ReviewDialog().also {
        it.show(main.supportFragmentManager, "review")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun reviewPromptOpensTheStorePageAndMovesTheReviewWindowOn() {
        val main = launch()
        // The first start stores the default review window.
        waitUntil { window() == ("2019-01-15 00:00:00" to "2019-03-15 00:00:00") }

        showReview(main).requireView().findViewById<View>(R.id.review_dialog_continue_button).performClick()

        assertEquals("market://details?id=com.tornemex.ie", shadowOf(main).nextStartedActivity.dataString)
        // Both ends move by Remote Config's review_grace_period_months (3 by default).
        waitUntil { window() == ("2019-04-15 00:00:00" to "2019-06-15 00:00:00") }
    }

    @Test
    fun aStoredWindowIsKeptAtStartAndCancellingThePromptAlsoMovesItOn() {
        prefs.edit().putString("REVIEW_TRIGGER_START_DATE", "2026-01-31 10:00:00")
            .putString("REVIEW_TRIGGER_END_DATE", "2026-02-28 10:00:00").commit()
        val main = launch()

        showReview(main).dialog!!.cancel()

        waitUntil { window() == ("2026-04-30 10:00:00" to "2026-05-28 10:00:00") }
    }

    @Test
    fun updatePromptOpensTheStoreLinkOrClosesTheApp() {
        prefs.edit().putString("PLAY_STORE_URL", "https://store.example/apps/com.tornemex.ie").commit()
        val main = launch()
        val update = UpdateAppDialog(main, main.mainPresenter)
        update.setPositiveAction(android.R.string.ok, UpdateAppDialogButtons(update, 1))
        update.setNegativeAction(android.R.string.cancel, UpdateAppDialogButtons(update, 1))

        update.showDialog()
        update.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://store.example/apps/com.tornemex.ie", shadowOf(main).nextStartedActivity.dataString)
        assertFalse(update.dialog.isShowing)

        // In mode 1 (a forced update) declining closes the app.
        update.showDialog()
        update.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.isFinishing)
    }
}
