/*
 * Robolectric tests of the account tab and the screens it opens: the signed-in profile, the buying
 * budget link, consents in account settings, the notifications and terms screens, and the consent
 * dialog shown when MainActivity starts. texts gathers every TextView's text (buttons and check
 * boxes included, visible or not) in depth-first order. consentAtBackend reads a user's consent
 * back through the app's own repository. Tests sign in with signIn, set the consent at the backend
 * through SPRepository before opening a screen, and then poll with waitUntil until the saved or
 * loaded state appears.
 */
package com.tornemex.ie.ui.myaccount

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.tornemex.ie.AppTestRunner
import com.tornemex.ie.R
import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.appProvided
import com.tornemex.ie.core.logout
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

/** MainActivity started from the launcher, on its account tab: the activity and the tab's view. */
fun accountTab(): Pair<MainActivity, View> {
    val app = RuntimeEnvironment.getApplication()
    val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    main.binding.bottomNavigation.selectedItemId = R.id.navigation_my_account
    shadowOf(Looper.getMainLooper()).idle()
    // Index 3 of registeredFragments is the account tab's page; the cast fails if another fragment
    // is there.
    return main to (main.navBarAdapter.registeredFragments[3] as MyAccountFragment).requireView()
}

@RunWith(AppTestRunner::class)
class MyAccountTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Clicks [button] and starts the screen of [type] that the click asks for. */
    private fun <T : Activity> Activity.open(button: View, type: Class<T>): T {
        // Works on any Activity receiver, so a screen opened from another screen is taken from
        // that screen's own started intents.
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Intents started before the wanted one are drained and dropped; if none matches, first
        // throws.
        val intent = generateSequence { shadowOf(this).nextStartedActivity }.first { it.component?.className == type.name }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun theTabShowsTheUserSignedInFromTheHomeTabAndOpensTheirBuyingBudget() {
        val (main, signedOut) = accountTab()
        assertTrue(signedOut.findViewById<View>(R.id.signup_btn).isShown)
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_home
        shadowOf(Looper.getMainLooper()).idle()
        // Signs in while the home tab is shown, so the account tab must catch up with a user who
        // signed in elsewhere.
        signIn("sean", "kelly-2")
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_my_account
        shadowOf(Looper.getMainLooper()).idle()
        // The account view is looked up again after switching back instead of reusing the
        // signed-out view.
        val account = (main.navBarAdapter.registeredFragments[3] as MyAccountFragment).requireView()
        assertEquals(listOf("Sean Kelly", "sean@mail.test"), listOf(R.id.user_name, R.id.user_email).map { account.findViewById<TextView>(it).text.toString() })
        assertTrue(account.findViewById<View>(R.id.logout_btn).isShown)
        assertFalse(account.findViewById<View>(R.id.signup_btn).isShown)

        account.findViewById<View>(R.id.buying_budget_calculator_btn).performClick()
        var page: Intent? = null
        // The ACTION_VIEW intent may be sent only after asynchronous work, so the queue is polled;
        // other intents seen on the way are dropped.
        waitUntil { page = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }; page != null }
        assertEquals("https://www.listings.example/mortgages/buying-budget?utm_source=app&utm_campaign=my_account", page!!.dataString)
        // Signs out so that the next test starts with no signed-in user.
        logout(app)
    }

    @Test
    fun accountSettingsShowAndSaveTheContactConsents() {
        val (main, account) = accountTab()
        val userId = signIn("mary", "murphy-1")
        // The user starts with the terms accepted and no contact choice. The screen shows this as
        // notifications unchecked and don't-contact checked.
        runBlocking { appProvided<SPRepository>("spRepositoryFactory").updateUserConsents(userId, Consent(true, false, false)) }
        val settings = main.open(account.findViewById(R.id.account_btn), AccountSettingsActivity::class.java)
        // The progress view hides once the user's info has loaded into the check boxes.
        waitUntil { settings.binding.progress.root.visibility == View.GONE }
        val notifications = settings.findViewById<CheckBox>(R.id.notification_permission_checkbox)
        val deny = settings.findViewById<CheckBox>(R.id.contact_permission_deny_checkbox)
        assertFalse(notifications.isChecked)
        assertTrue(deny.isChecked)

        notifications.performClick()
        // Checking a contact choice clears don't-contact at once, before any save.
        assertFalse(deny.isChecked)
        settings.binding.savePrefButton.performClick()
        // Waits for the save's confirmation, so the backend is read only after the update has
        // finished.
        waitUntil { "Your account has been updated" in texts(settings.binding.coordinator) }
        // Worked trace: clicking notifications turns Consent(true, false, false) into
        // Consent(true, false, true), so the third field follows the notifications box.
        assertEquals(Consent(true, false, true), consentAtBackend(userId))
    }

    @Test
    fun notificationsAndTermsScreensOpenFromTheAccountTab() {
        val (main, account) = accountTab()
        // Needs no sign-in: the notifications screen opens for a signed-out user.
        val notificationScreen = main.open(account.findViewById(R.id.notifications_btn), NotificationActivity::class.java)
        val shown = texts(notificationScreen.window.decorView)
        assertTrue(shown.toString(), "Get alerts when new properties match your saved searches. Manage saved searches" in shown)
        assertTrue(shown.toString(), "Get alerts when your saved ads change price or status. Manage saved ads" in shown)

        val about = main.open(account.findViewById(R.id.about_terms_btn), AboutTermsAndPrivacyActivity::class.java)
        val terms = about.open(about.binding.termsOfUseBtn, WebContentDisplayActivity::class.java)
        assertEquals("Terms of use", terms.supportActionBar!!.title)
        // lastLoadedUrl comes from Robolectric's shadow WebView, which records the URL that the
        // screen asked to load.
        assertEquals("https://www.listings.example/terms", shadowOf(terms.binding.webView).lastLoadedUrl)
    }

    @Test
    fun consentDialogSavesOnlyWithTheTermsAndAContactChoice() {
        // Signs in before any activity exists and then clears every consent, so the MainActivity
        // built next starts with a user who hasn't accepted the terms.
        val userId = signIn("sean", "kelly-2")
        runBlocking { appProvided<SPRepository>("spRepositoryFactory").updateUserConsents(userId, Consent(false, false, false)) }
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The dialog is created after an asynchronous load, so the test waits until its view
        // exists.
        waitUntil { main.consentDialog?.view != null }
        val dialog = main.consentDialog!!.requireView()
        fun box(id: Int) = dialog.findViewById<CheckBox>(id)
        val save = dialog.findViewById<View>(R.id.save_pref_button)

        // Saving with nothing checked shows both errors: the one for the terms and the one for the
        // contact choice.
        save.performClick()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.terms_acceptance_error).visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.consent_error).visibility)
        // Don't-contact clears both contact choices; a contact choice clears don't-contact.
        box(R.id.email_permission_checkbox).performClick()
        box(R.id.notification_permission_checkbox).performClick()
        box(R.id.contact_permission_deny_checkbox).performClick()
        // Don't-contact, clicked last, has cleared email and notifications together.
        assertFalse(box(R.id.email_permission_checkbox).isChecked || box(R.id.notification_permission_checkbox).isChecked)
        box(R.id.email_permission_checkbox).performClick()
        assertFalse(box(R.id.contact_permission_deny_checkbox).isChecked)
        save.performClick()
        // With a contact choice but no terms, the save never reaches the backend, which still
        // holds termsOfUseAccepted false.
        assertEquals(false, consentAtBackend(userId)!!.termsOfUseAccepted)

        box(R.id.terms_of_use_checkbox).performClick()
        // Checking the terms hides their error at once, before the save.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.terms_acceptance_error).visibility)
        save.performClick()
        waitUntil { "Your preferences have been updated" in texts(dialog) }
        // Terms checked and only email left on: by the trace in the settings test, the second
        // field is email and the third is notifications.
        assertEquals(Consent(true, true, false), consentAtBackend(userId))
    }
}
