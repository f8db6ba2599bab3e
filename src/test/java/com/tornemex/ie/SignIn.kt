package com.tornemex.ie

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.Signature
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import com.tornemex.ie.core.DaftApp
import com.tornemex.ie.core.DaftSingleton
import com.tornemex.ie.core.logout
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.network.Api
import com.tornemex.ie.network.models.auth.LoginStatus
import com.tornemex.ie.network.utils.AccessTokenWithType
import com.tornemex.ie.ui.login.DaftLoginManagerImpl
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** A singleton of the app's own component (DaggerAppComponent's private provider field [name]). */
@Suppress("UNCHECKED_CAST")
fun <T> appProvided(name: String): T {
    val component = DaftApp.instance.appComponent!!
    return component.javaClass.getDeclaredField(name).apply { isAccessible = true }.let { (it.get(component) as Provider<*>).get() as T }
}

/** The app's login manager, the one every screen observes. */
fun appLoginManager(): DaftLoginManagerImpl = appProvided("loginManagerProvider")

/**
 * Signs [user] in through the app's own code, on the test (main) thread after the app has started: the native
 * password login of network/utils against the backend stand-in (it stores the access and refresh tokens), then
 * what a finished sign-in does (MainActivityPresenterImpl.onTokenReceived): DaftLoginManagerImpl.onLoginSuccess
 * with the tokens and fetchUserInfo. Returns the user's id.
 */
fun signIn(user: String, password: String): Int {
    // A user left signed in by an earlier test is signed out first, as the app does before another sign-in (some of
    // its sign-in state, e.g. AuthenticatorForDapiCalls' cached user id, is static and outlives a test).
    logout(DaftApp.instance)
    val api: Api = appProvided("apiProvider")
    val status = runBlocking { api.nativeLoginManager.login(user, password) }
    check(status is LoginStatus.Success) { "sign-in of $user failed: $status" }
    val (type, token) = api.accessTokenManager.getAccessTokenWithType()!!.split(" ", limit = 2)
    val loginManager = appLoginManager()
    loginManager.onLoginSuccess(AccessTokenWithType(type, token), status.jsonWebToken)
    val context = loginManager.context
    val userId = SharedDaftPreferencesUtils.getUserId(context)
    check(userId > 0) { "no user id stored for $user" }
    // fetchUserInfo stores the fetched profile (with its segments) on a background thread.
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    prefs.edit().remove("mydaft_user_segments").commit()
    loginManager.fetchUserInfo(userId)
    waitUntil { prefs.contains("mydaft_user_segments") }
    return userId
}

/** A browser for AppAuth to pick (it looks for one when its service is made). */
fun installBrowser() {
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    val browser = ComponentName("org.example.browser", "org.example.browser.Main")
    pm.addActivityIfNotPresent(browser)
    pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
    })
    pm.getInternalMutablePackageInfo(browser.packageName).signatures = arrayOf(Signature("01"))
}

/** What the sign-in page of the stand-in answers for [uri]: the redirect back to the app. */
fun redirectFrom(uri: Uri): Uri {
    val connection = URL(uri.toString()).openConnection() as HttpURLConnection
    connection.instanceFollowRedirects = false
    return Uri.parse(connection.getHeaderField("Location")).also { connection.disconnect() }
}

/** The screen that [activity] starts for result [code] (it may have started other screens before). */
fun startedForResult(activity: Activity, code: Int): ShadowActivity.IntentForResult {
    var started: ShadowActivity.IntentForResult? = null
    waitUntil {
        started = generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.requestCode == code }
        started != null
    }
    return started!!
}

/** Signs [user] in from a sign-in [button]: the app's sign-in request ([code]), the stand-in's page, AppAuth's redirect. */
fun signInFrom(activity: Activity, button: View, code: Int, user: String) {
    button.performClick()
    val started = startedForResult(activity, code)

    // AppAuth opens the sign-in page in the browser; the user signs in there and the page redirects to the app.
    val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, started.intent).setup()
    val page = shadowOf(management.get()).nextStartedActivity.data!!
    val redirect = redirectFrom(page.buildUpon().appendQueryParameter("login_hint", user).build())
    val receiver = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, redirect)).create().get()
    management.pause().newIntent(shadowOf(receiver).nextStartedActivity).resume()
    shadowOf(activity).receiveResult(started.intent, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)
    waitUntil { DaftSingleton.isUserLoggedIn(activity) }
}
