/*
 * Robolectric tests that drive MainActivity's account and saved tabs through sign-in and sign-out.
 * They check the session the app keeps (user id, the stored auth state, the access token manager)
 * and what the sign-in server makes of the refresh token. Each test starts from accountTab. It
 * signs in either through the browser flow (signInFrom with a request code) or directly (signIn),
 * then acts through the UI and polls with waitUntil for the asynchronous results. refreshRefusal
 * asks the server whether an old refresh token still works, so a 400 shows that the session was
 * ended there. Several tests wait on savedListsLoaded before logging out or ending, so late list
 * answers can't show up in later assertions.
 */
package com.tornemex.ie.ui.login

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.tornemex.ie.api.AuthenticatorForDapiCalls
import com.tornemex.ie.network.di.Provider
import com.tornemex.ie.network.models.auth.LoginStatus
import com.tornemex.ie.network.utils.AccessTokenWithType
import com.tornemex.ie.ui.settings.accountsettings.AccountSettingsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import retrofit2.HttpException
import com.tornemex.ie.AppTestRunner
import com.tornemex.ie.R
import com.tornemex.ie.appProvided
import com.tornemex.ie.installBrowser
import com.tornemex.ie.redirectFrom
import com.tornemex.ie.core.DaftSingleton
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.network.Api
import com.tornemex.ie.signIn
import com.tornemex.ie.signInFrom
import com.tornemex.ie.startedForResult
import com.tornemex.ie.ui.favourites.ads.SpSavedAdFragment
import com.tornemex.ie.ui.favourites.find
import com.tornemex.ie.ui.favourites.searches.SPSavedSearchPresenterImpl
import com.tornemex.ie.ui.favourites.searches.SPSavedSearchesFragment
import com.tornemex.ie.ui.main.MainActivity
import com.tornemex.ie.ui.myaccount.accountTab
import com.tornemex.ie.ui.myaccount.texts
import com.tornemex.ie.waitUntil
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class LoginLogoutTest {
    /**
     * The Robolectric application, used as the context for every preference, user-id and
     * login-state read below.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * isShown is true only if the view and all its ancestors are visible, so a button inside a
     * hidden container counts as not shown; the id must exist under the receiver or the call
     * fails.
     */
    private fun View.shown(id: Int) = findViewById<View>(id).isShown

    /**
     * Passes 6 as the request code that signInFrom uses for the result of this button's sign-in,
     * in the same way the favourites prompt passes 225.
     */
    private fun signInFromTheTab(main: MainActivity, account: View, user: String) =
        signInFrom(main, account.findViewById(R.id.signup_btn), 6, user)

    /**
     * Waits until the saved tab's lists, which a sign-in fetches, have their answers, as a user who reads the tab
     * does: an answer that comes after a logout shows its error in a snackbar over the logout's, and one that comes
     * after the test reaches the next test's start.
     */
    private fun savedListsLoaded(main: MainActivity) = waitUntil {
        // The nullable cast keeps null when no saved searches fragment is added yet, instead of
        // throwing; a fragment that is found must have this presenter type.
        val searches = find(main.supportFragmentManager, SPSavedSearchesFragment::class.java)?.presenter as SPSavedSearchPresenterImpl?
        val ads = find(main.supportFragmentManager, SpSavedAdFragment::class.java)?.presenter
        // listOfNotNull drops missing fragments and unstarted jobs, so the wait ends at once when
        // nothing was found; otherwise it ends only when every found job is complete or cancelled.
        listOfNotNull(searches?.fetchJob, searches?.refreshJob, ads?.fetchJob).none { it.isActive }
    }

    @Test
    fun signInFromThePromptOfTheFavouritesTab() {
        installBrowser()
        val (main, account) = accountTab()
        // Selecting the tab and then idling the main looper lets the favourites tab create its
        // fragments and prompt before the prompt's button is looked up.
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_favourites
        shadowOf(Looper.getMainLooper()).idle()
        // The first prompt shown is the saved searches one (its request code 225).
        signInFrom(main, main.findViewById(R.id.login_prompt_button), 225, "mary")
        // The logout button appears only once the account tab has updated for the signed-in user.
        waitUntil { account.shown(R.id.logout_btn) }
        // 1001 is the id the backend gives mary; signIn("mary", …) returns the same id in another
        // test below.
        assertEquals(1001, SharedDaftPreferencesUtils.getUserId(app))
        savedListsLoaded(main)
    }

    @Test
    fun signInFromTheAccountTabThenLogOut() {
        installBrowser()
        val (main, account) = accountTab()
        signInFromTheTab(main, account, "sean")
        // Waits on the stored first_name as well, because the profile name is saved after the
        // session itself; that preference holds the full name "Sean Kelly".
        waitUntil { account.shown(R.id.logout_btn) && PreferencesManager.getStringPreference(app, "first_name", "") == "Sean Kelly" }
        assertFalse(account.shown(R.id.signup_btn))
        assertEquals("My account", main.binding.bottomNavigation.menu.findItem(R.id.navigation_my_account).title)
        assertEquals(1002, SharedDaftPreferencesUtils.getUserId(app))
        // Checks only the token type: the stored value is "type token", so substringBefore(' ')
        // keeps "Bearer".
        assertEquals("Bearer", appProvided<Api>("apiProvider").accessTokenManager.getAccessTokenWithType()!!.substringBefore(' '))
        assertEquals("Sean Kelly", account.findViewById<TextView>(R.id.user_name).text.toString())
        // The refresh token is read from the stored AuthState JSON before logout clears it, so it
        // can be tried against the server afterwards.
        val refreshToken = AuthState.jsonDeserialize(PreferencesManager.getStringPreference(app, "PREFERENCE_KEY_AUTH_STATE", "")).refreshToken!!
        savedListsLoaded(main)

        account.findViewById<View>(R.id.logout_btn).performClick()
        waitUntil { account.shown(R.id.signup_btn) }
        assertFalse(account.shown(R.id.logout_btn))
        assertEquals("Sign in", main.binding.bottomNavigation.menu.findItem(R.id.navigation_my_account).title)
        assertFalse(DaftSingleton.isUserLoggedIn(app))
        // The default "-" makes a missing key fail this check, so passing proves that the key was
        // written as an empty string rather than removed.
        assertEquals("", PreferencesManager.getStringPreference(app, "PREFERENCE_KEY_AUTH_STATE", "-"))
        assertNull(appProvided<Api>("apiProvider").accessTokenManager.getAccessTokenWithType())
        waitUntil { "You have signed out" in texts(account) }
        // The sign-out message is shown only as text in the tab, never as a toast.
        assertNull(ShadowToast.getLatestToast())

        // The browser opens the sign-in server's end-session page, which ends the session.
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, startedForResult(main, 259).intent).setup()
        // The management activity, built from the intent the app started for result with code 259,
        // starts the browser on the end-session URL; redirectFrom follows that URL, so the server
        // ends the session.
        redirectFrom(shadowOf(management.get()).nextStartedActivity.data!!)
        // A 400 answer to a refresh with the old token shows that the session is gone at the
        // server.
        assertEquals(400, refreshRefusal("sean", refreshToken))
    }

    @Test
    fun nativeLogOutEndsTheSessionAtTheServerAndForgetsTheUser() {
        val (main, account) = accountTab()
        assertEquals(1001, signIn("mary", "murphy-1"))
        assertEquals(1001, AuthenticatorForDapiCalls.getInstance().getUserId(app))
        val api = appProvided<Api>("apiProvider")
        // The refresh token comes through a token manager the test builds over the same
        // nativeAuthApi and context as the app's own.
        val refreshToken = tokenManager(api).getRefreshToken()!!
        savedListsLoaded(main)
        account.findViewById<View>(R.id.logout_btn).performClick()
        waitUntil { account.shown(R.id.signup_btn) }
        assertFalse(DaftSingleton.isUserLoggedIn(app))
        assertNull(api.accessTokenManager.getAccessTokenWithType())
        // Even without the browser end-session step, the native logout makes the server refuse the
        // old refresh token.
        assertEquals(400, refreshRefusal("mary", refreshToken))
        waitUntil { "You have signed out" in texts(account) }

        // A second user can sign in after the logout, and the authenticator then reports 1002, so
        // none of the first user's id is left in it.
        assertEquals(1002, signIn("sean", "kelly-2"))
        assertEquals(1002, AuthenticatorForDapiCalls.getInstance().getUserId(app))
    }

    private fun tokenManager(api: Api) = Provider.provideTokenManager(api.nativeAuthApi, app, "API_SECRET_PLACEHOLDER")

    /** The sign-in server's answer to a refresh with [refreshToken] (an HTTP error code), or null if it refreshes. */
    private fun refreshRefusal(user: String, refreshToken: String) =
        (runCatching { runBlocking { appProvided<Api>("apiProvider").nativeAuthApi.refreshSession(user, refreshToken) } }.exceptionOrNull() as HttpException?)?.code()

    /** Opens account settings from the tab (it fetches the user's info with the stored access token). */
    private fun openAccountSettings(main: MainActivity, account: View): AccountSettingsActivity {
        // The button only asks for the screen; Robolectric records the intent and starts nothing
        // itself.
        account.findViewById<View>(R.id.account_btn).performClick()
        // Idling runs the click's posted work so that the startActivity call has happened before
        // the queue is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Drains main's started intents in order, dropping those before the settings one; if no
        // settings intent was started, first throws NoSuchElementException.
        val intent = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == AccountSettingsActivity::class.java.name }
        return Robolectric.buildActivity(AccountSettingsActivity::class.java, intent).setup().get()
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedThroughTheSignInSession() {
        installBrowser()
        val (main, account) = accountTab()
        signInFromTheTab(main, account, "sean")
        val tokens = appProvided<Api>("apiProvider").accessTokenManager
        // Replaces the working token with one the server rejects, so the settings screen's
        // user-info call must refresh it.
        tokens.addAccessToken(AccessTokenWithType("Bearer", "expired"))

        val settings = openAccountSettings(main, account)
        // Ends on either outcome, so a failed refresh that signs the user out stops the wait as
        // well, and the assertions below tell which outcome happened.
        waitUntil { settings.binding.progress.root.visibility == View.GONE || !DaftSingleton.isUserLoggedIn(app) }
        assertTrue(DaftSingleton.isUserLoggedIn(app))
        assertEquals(View.GONE, settings.binding.progress.root.visibility)
        // A new token stored in place of "expired" shows that the refresh went through the sign-in
        // session.
        assertNotEquals("Bearer expired", tokens.getAccessTokenWithType())
    }

    @Test
    fun aSessionEndedAtTheServerSignsTheUserOutWhenTheAccessTokenExpires() {
        val (main, account) = accountTab()
        signIn("mary", "murphy-1")
        val api = appProvided<Api>("apiProvider")
        // Ends the session at the server directly while the app still holds its tokens, so the app
        // learns of it only when it next refreshes.
        api.nativeAuthApi.logout("mary", tokenManager(api).getRefreshToken()!!).execute()
        api.accessTokenManager.addAccessToken(AccessTokenWithType("Bearer", "expired"))

        openAccountSettings(main, account)
        // The failed refresh behind the settings screen's fetch signs the account tab out.
        waitUntil { account.shown(R.id.signup_btn) }
        assertFalse(DaftSingleton.isUserLoggedIn(app))
    }

    @Test
    fun confirmedLogOutInAccountSettingsSignsTheTabOut() {
        installBrowser()
        val (main, account) = accountTab()
        signInFromTheTab(main, account, "mary")
        val settings = openAccountSettings(main, account)
        settings.binding.logoutBtn.performClick()
        (ShadowDialog.getLatestDialog() as LogoutDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the confirmed logout's posted work, so the checks that follow need no waitUntil.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.isFinishing)
        assertFalse(DaftSingleton.isUserLoggedIn(app))
        assertTrue(account.shown(R.id.signup_btn))
        assertNull(appProvided<Api>("apiProvider").accessTokenManager.getAccessTokenWithType())
        assertEquals("", PreferencesManager.getStringPreference(app, "PREFERENCE_KEY_AUTH_STATE", "-"))
    }

    @Test
    fun nativeLoginWithAWrongPasswordGivesTheServersReason() {
        val logins = appProvided<Api>("apiProvider").nativeLoginManager
        // With mary's name and sean's password, the server's own reason text is carried through in
        // InvalidCredentials.
        assertEquals(LoginStatus.InvalidCredentials("Invalid user credentials"), runBlocking { logins.login("mary", "kelly-2") })
    }
}
