/*
 * Tracks the signed-in state of the app's user and handles a successful login. On construction it
 * sets isLoggedIn from stored preferences and subscribes to the API's refresh-token-expired
 * signal, which logs the user out. onLoginSuccess registers the access token, reads identity
 * claims from the ID token, saves them and starts the push-token association through
 * PushTokenSyncListener. It reaches the presenter and the login utilities by casting them to their
 * concrete classes. fetchUserInfo separately loads full user details into preferences in the
 * background.
 */
package com.tornemex.ie.ui.login

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.auth0.android.jwt.JWT
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.api.dapi.response.MDAuthenticateResponseModel
import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.core.DaftSingleton
import com.tornemex.ie.core.logout
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.domain.usecase.analytics.user.LogUserEventsUseCase
import com.tornemex.ie.network.Api
import com.tornemex.ie.network.utils.AccessTokenWithType
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager
import com.tornemex.ie.ui.login.interfaces.DaftLoginManagerPresenter
import com.tornemex.ie.ui.login.interfaces.JsonWebTokenAdapter
import com.tornemex.ie.ui.login.interfaces.SuccessfulLoginUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DaftLoginManagerImpl(
    val context: Context,
    private val successfulLoginUtils: SuccessfulLoginUtils,
    jsonWebTokenAdapter: JsonWebTokenAdapter,
    private val spRepository: SPRepository,
    private val coroutineContext: CoroutineContext,
    val api: Api,
    private val presenter: DaftLoginManagerPresenter,
    private val logUserEventsUseCase: LogUserEventsUseCase
) : DaftLoginManager {
    /**
     * setValue, used at construction and in onLoginSuccess, must run on the main thread; the
     * expiry callback uses postValue, which any thread may call.
     */
    val isLoggedIn = MutableLiveData<Boolean>()

    init {
        // When the refresh token has expired, local session data is cleared before observers are
        // told the user is logged out.
        api.refreshTokenExpiredCallback.subscribe {
            logout(context)
            isLoggedIn.postValue(false)
        }

        val username: String = SharedDaftPreferencesUtils.getUserName(context)
        isLoggedIn.setValue(SharedDaftPreferencesUtils.isUserLoggedIn(context))
    }

    fun fetchUserInfo(userId: Int) {
        // Errors, including network failures, go only to Crashlytics, so callers get no signal and
        // the stored user details keep their old values.
        CoroutineScope(coroutineContext).launch {
            try {
                val userInfo = spRepository.getUserDetails(userId)
                (successfulLoginUtils as SuccessfulLoginUtilsImpl).saveUserInfo(userInfo)
            } catch (t: Throwable) {
                CrashlyticsUtil.recordException(t)
            }
        }
    }

    fun onLoginSuccess(accessTokenWithType: AccessTokenWithType, idToken: String) {
        api.accessTokenManager.addAccessToken(accessTokenWithType)

        // A malformed token throws here, after the access token is already registered but before
        // any user data is saved.
        val jwt = JWT(idToken)
        val claims = jwt.claims

        // A claim missing from the token becomes null; firstLogin and descriptionId are always
        // null here, so saveUser gets null for both.
        val authenticationResponse = MDAuthenticateResponseModel(
            userId = claims["user_id"]?.asInt(),
            accessToken = claims["dapi"]?.asString(),
            email = claims["email"]?.asString(),
            name = claims["name"]?.asString(),
            username = claims["preferred_username"]?.asString(),
            firstLogin = null,
            descriptionId = null
        )

        // Store the user's credentials and sync the push token for the logged-in user
        val loginPresenter = presenter as DaftLoginManagerPresenterImpl
        val loginUtils = loginPresenter.successfulLoginUtils
        // User details are saved only when the preferred_username claim is present; isLoggedIn
        // below still becomes true without it.
        authenticationResponse.username?.let { username ->
            SharedDaftPreferencesUtils.saveUser(
                (loginUtils as SuccessfulLoginUtilsImpl).context,
                username,
                authenticationResponse.email,
                authenticationResponse.accessToken,
                true,
                authenticationResponse.name,
                authenticationResponse.userId,
                authenticationResponse.firstLogin,
                authenticationResponse.descriptionId
            )
        }

        authenticationResponse.userId?.let { userId ->
            val userIdInt = userId.toInt()
            // Converts milliseconds to whole seconds, e.g. 12345 ms becomes 12.
            val currentTime = System.currentTimeMillis() / 1000L
            val utilsContext = (loginUtils as SuccessfulLoginUtilsImpl).context
            // Both markers are written before the token request finishes, so they record that a
            // sync was started, not that it succeeded.
            PreferencesManager.savePreferenceAsync(utilsContext, "PUSH_TOKEN_SYNCED_USER_ID", userIdInt)
            PreferencesManager.savePreferenceAsync(utilsContext, "PUSH_TOKEN_SYNC_TIME", currentTime)

            loginPresenter.firebaseMessaging.token.addOnCompleteListener(PushTokenSyncListener(authenticationResponse, loginPresenter, userIdInt))
        }

        // Cancels whatever association job the presenter holds at this point, such as one left by
        // an earlier login.
        loginPresenter.loginJob?.cancel()
        isLoggedIn.setValue(true)
        logUserEventsUseCase.logUserEvent(LogUserEventsUseCase.LogUserEventsUseType.SetUserId)
    }

    /**
     * Answers from DaftSingleton, independently of the isLoggedIn flag.
     */
    fun isDaftSingletonReady() = DaftSingleton.isUserLoggedIn(context)
}
