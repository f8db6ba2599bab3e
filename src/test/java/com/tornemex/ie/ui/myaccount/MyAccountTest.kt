package com.tornemex.ie.ui.myaccount

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.tornemex.ie.AppTestRunner
import com.tornemex.ie.R
import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.appProvided
import com.tornemex.ie.network.models.auth.userinfo.Consent
import com.tornemex.ie.signIn
import com.tornemex.ie.ui.main.MainActivity
import com.tornemex.ie.ui.settings.AboutTermsAndPrivacyActivity
import com.tornemex.ie.ui.settings.WebContentDisplayActivity
import com.tornemex.ie.ui.settings.accountsettings.AccountSettingsActivity
import com.tornemex.ie.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Texts shown in [view] and below it. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The stand-in's consent for [userId], read through the app's repository. */
fun consentAtBackend(userId: Int): Consent? = runBlocking { appProvided<SPRepository>("spRepositoryFactory").getUserInfo(userId).consent }

@RunWith(AppTestRunner::class)
class MyAccountTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun accountTab(): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_my_account
        shadowOf(Looper.getMainLooper()).idle()
        return main to (main.navBarAdapter.registeredFragments[3] as MyAccountFragment).requireView()
    }

    /** Clicks [button] and starts the screen of [type] that the click asks for. */
    private fun <T : Activity> Activity.open(button: View, type: Class<T>): T {
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = generateSequence { shadowOf(this).nextStartedActivity }.first { it.component?.className == type.name }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun accountSettingsShowAndSaveTheContactConsents() {
        val (main, account) = accountTab()
        val userId = signIn("mary", "murphy-1")
        val settings = main.open(account.findViewById(R.id.account_btn), AccountSettingsActivity::class.java)
        waitUntil { settings.binding.progress.root.visibility == View.GONE }
        val notifications = settings.findViewById<CheckBox>(R.id.notification_permission_checkbox)
        val deny = settings.findViewById<CheckBox>(R.id.contact_permission_deny_checkbox)
        assertFalse(notifications.isChecked)
        assertTrue(deny.isChecked)

        notifications.performClick()
        assertFalse(deny.isChecked)
        settings.binding.savePrefButton.performClick()
        waitUntil { "Your account has been updated" in texts(settings.binding.coordinator) }
        assertEquals(Consent(true, false, true), consentAtBackend(userId))
    }

    @Test
    fun notificationsAndTermsScreensOpenFromTheAccountTab() {
        val (main, account) = accountTab()
        val notificationScreen = main.open(account.findViewById(R.id.notifications_btn), NotificationActivity::class.java)
        val shown = texts(notificationScreen.window.decorView)
        assertTrue(shown.toString(), "Get alerts when new properties match your saved searches. Manage saved searches" in shown)
        assertTrue(shown.toString(), "Get alerts when your saved ads change price or status. Manage saved ads" in shown)

        val about = main.open(account.findViewById(R.id.about_terms_btn), AboutTermsAndPrivacyActivity::class.java)
        val terms = about.open(about.binding.termsOfUseBtn, WebContentDisplayActivity::class.java)
        assertEquals("Terms of use", terms.supportActionBar!!.title)
        assertEquals("https://www.listings.example/terms", shadowOf(terms.binding.webView).lastLoadedUrl)
    }
}
