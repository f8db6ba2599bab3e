package com.tornemex.ie.ui.login

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.view.View
import com.tornemex.ie.AppTestRunner
import com.tornemex.ie.R
import com.tornemex.ie.appProvided
import com.tornemex.ie.core.DaftSingleton
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.network.Api
import com.tornemex.ie.signIn
import com.tornemex.ie.ui.main.MainActivity
import com.tornemex.ie.ui.myaccount.MyAccountFragment
import com.tornemex.ie.waitUntil
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

@RunWith(AppTestRunner::class)
class LoginLogoutTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A browser for AppAuth to pick (it looks for one when its service is made). */
    private fun installBrowser() {
        val pm = shadowOf(app.packageManager)
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
        })
        pm.getInternalMutablePackageInfo(browser.packageName).signatures = arrayOf(Signature("01"))
    }

    private fun accountTab(): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_my_account
        shadowOf(Looper.getMainLooper()).idle()
        return main to (main.navBarAdapter.registeredFragments[3] as MyAccountFragment).requireView()
    }

    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** What the sign-in page of the stand-in answers for [uri]: the redirect back to the app. */
    private fun redirectFrom(uri: Uri): Uri {
        val connection = URL(uri.toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        return Uri.parse(connection.getHeaderField("Location")).also { connection.disconnect() }
    }

    @Test
    fun signInFromTheAccountTabThenLogOut() {
        installBrowser()
        val (main, account) = accountTab()
        account.findViewById<View>(R.id.signup_btn).performClick()
        // The sign-in request (code 6); the home tab may have started other screens before.
        var signInRequest: ShadowActivity.IntentForResult? = null
        waitUntil {
            signInRequest = generateSequence { shadowOf(main).nextStartedActivityForResult }.firstOrNull { it.requestCode == 6 }
            signInRequest != null
        }
        val started = signInRequest!!

        // AppAuth opens the sign-in page in the browser; the user signs in as sean there and the page redirects to the app.
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, started.intent).setup()
        val page = shadowOf(management.get()).nextStartedActivity.data!!
        val redirect = redirectFrom(page.buildUpon().appendQueryParameter("login_hint", "sean").build())
        val receiver = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, redirect)).create().get()
        management.pause().newIntent(shadowOf(receiver).nextStartedActivity).resume()
        shadowOf(main).receiveResult(started.intent, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)

        waitUntil { account.shown(R.id.logout_btn) && PreferencesManager.getStringPreference(app, "first_name", "") == "Sean Kelly" }
        assertFalse(account.shown(R.id.signup_btn))
        assertEquals(1002, SharedDaftPreferencesUtils.getUserId(app))
        assertEquals("Bearer", appProvided<Api>("apiProvider").accessTokenManager.getAccessTokenWithType()!!.substringBefore(' '))

        account.findViewById<View>(R.id.logout_btn).performClick()
        waitUntil { account.shown(R.id.signup_btn) }
        assertFalse(account.shown(R.id.logout_btn))
        assertFalse(DaftSingleton.isUserLoggedIn(app))
        assertEquals("", PreferencesManager.getStringPreference(app, "PREFERENCE_KEY_AUTH_STATE", "-"))
        assertNull(appProvided<Api>("apiProvider").accessTokenManager.getAccessTokenWithType())
    }

    @Test
    fun nativeSignInThenLogOutEndsTheSessionAtTheServer() {
        val (_, account) = accountTab()
        assertEquals(1001, signIn("mary", "murphy-1"))
        waitUntil { account.shown(R.id.logout_btn) }
        account.findViewById<View>(R.id.logout_btn).performClick()
        waitUntil { account.shown(R.id.signup_btn) }
        assertFalse(DaftSingleton.isUserLoggedIn(app))
        assertNull(appProvided<Api>("apiProvider").accessTokenManager.getAccessTokenWithType())
    }
}
