package com.tornemex.ie

import android.preference.PreferenceManager
import com.tornemex.ie.core.DaftApp
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.network.Api
import com.tornemex.ie.network.models.auth.LoginStatus
import com.tornemex.ie.network.utils.AccessTokenWithType
import com.tornemex.ie.ui.login.DaftLoginManagerImpl
import javax.inject.Provider
import kotlinx.coroutines.runBlocking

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
