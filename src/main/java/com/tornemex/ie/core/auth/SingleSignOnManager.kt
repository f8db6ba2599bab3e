/*
 * Reads an AppAuth authorization result out of an Intent and records it in AuthStateManager. When
 * an authorization code arrives, it builds a code-for-token exchange that AuthorizationService
 * performs, with SsoTokenResponseHandler receiving the result together with the listener and this
 * manager. Any other outcome is logged to Crashlytics through logAuthException and reported to the
 * listener, except an exception with code 1. loginWithRecaptcha starts login from a lifecycle
 * scope: it zeroes the recaptchaManager attempt counters, then initializes the reCAPTCHA client
 * with a LOGIN action and a SingleSignOnLoginAction.
 */
package com.tornemex.ie.core.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.compose.ForwardingCallback
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.core.recaptcha.RecaptchaActionsEnum
import com.tornemex.ie.core.recaptcha.RecaptchaManager
import com.tornemex.ie.ui.login.TokenRequestListener
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.crashlytics.CustomKeysAndValues
import java.util.Collections
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.Preconditions
import net.openid.appauth.TokenRequest
import org.json.JSONException
import org.json.JSONObject
import app.auth.sso.SingleSignOnLoginAction
import app.auth.sso.SsoTokenResponseHandler

class SingleSignOnManager(
    val recaptchaManager: RecaptchaManager,
) {
    internal fun handleAuthResult(
        authIntent: Intent?,
        listener: TokenRequestListener,
        identityManager: Int?,
        authService: AuthorizationService?,
        context: Context,
    ) {
        // Both start null, and the intent may fill either, both or neither; that combination picks
        // the branch below.
        var resp: AuthorizationResponse? = null
        var ex: AuthorizationException? = null
        if (authIntent != null) {
            if (authIntent.hasExtra("net.openid.appauth.AuthorizationResponse")) {
                // An extra that is present but not valid JSON becomes an IllegalArgumentException
                // thrown out of this method, not an error reported to the listener.
                resp = try {
                    AuthorizationResponse.jsonDeserialize(
                        JSONObject(authIntent.getStringExtra("net.openid.appauth.AuthorizationResponse"))
                    )
                } catch (e: JSONException) {
                    throw IllegalArgumentException("Intent contains malformed auth response", e)
                }
            }
            if (authIntent.hasExtra("net.openid.appauth.AuthorizationException")) {
                ex = try {
                    // checkNotEmpty rejects a null or empty extra before it reaches the JSON
                    // parser.
                    val json = Preconditions.checkNotEmpty(
                        authIntent.getStringExtra("net.openid.appauth.AuthorizationException"),
                        "jsonStr cannot be null or empty"
                    )
                    AuthorizationException.fromJson(JSONObject(json))
                } catch (e: JSONException) {
                    throw IllegalArgumentException("Intent contains malformed exception data", e)
                }
            }
            // State is updated here only when the intent carried at least one of the two extras.
            if (resp != null || ex != null) {
                AuthStateManager.updateAfterAuthorization(resp, ex, context)
            }
            // Example: an intent with neither extra leaves resp and ex null, so control falls to
            // the else branch, logAuthException(null) records an UnsupportedOperationException and
            // the listener gets onTokenError.
            if (resp?.authorizationCode != null) {
                // auth succeeded without errors
                if (resp != null && authService != null) {
                    val additionalParameters = Collections.emptyMap<String, String>()
                    Preconditions.checkNotNull(
                        additionalParameters,
                        "additionalExchangeParameters cannot be null"
                    )
                    // The enclosing check already ensured a code, so this throw only satisfies the
                    // nullable type.
                    val authorizationCode = resp.authorizationCode
                        ?: throw IllegalStateException("authorizationCode not available for exchange request")
                    val request: AuthorizationRequest = resp.request
                    // Configuration, client id, redirect URI, PKCE code verifier and nonce are
                    // copied from the original authorization request, so the exchange matches the
                    // request that produced the code.
                    val tokenRequest = TokenRequest.Builder(request.configuration, request.clientId)
                        .setGrantType("authorization_code")
                        .setRedirectUri(request.redirectUri)
                        .setCodeVerifier(request.codeVerifier)
                        .setAuthorizationCode(authorizationCode)
                        .setAdditionalParameters(additionalParameters)
                        .setNonce(request.nonce)
                        .build()
                    // The exchange runs asynchronously, so this method returns before any token
                    // response reaches SsoTokenResponseHandler.
                    authService.performTokenRequest(
                        tokenRequest,
                        SsoTokenResponseHandler(
                            context = context,
                            listener = listener,
                            identityManager = identityManager,
                            singleSignOnManager = this
                        )
                    )
                }
                // Runs right after the token request is queued, not after its response arrives.
                AuthStateManager.updateAfterAuthorization(resp, ex, context)
            } else if (ex != null && ex.code == 1) {
                // error code 1 is neither logged nor reported to the listener
            } else {
                logAuthException(ex)
                listener?.onTokenError()
            }
        }
    }

    fun loginWithRecaptcha(
        lifecycleOwner: LifecycleOwner,
        launchingActivity: Activity,
        logInAttempt: Int,
        service: AuthorizationService?,
        callback: ((Any?) -> Unit)?,
    ) {
        // The coroutine is tied to the owner's lifecycle and is cancelled when that lifecycle is
        // destroyed.
        lifecycleOwner.lifecycleScope.launch {
            try {
                val action = RecaptchaAction.custom(RecaptchaActionsEnum.LOGIN.value)
                @Suppress("UNCHECKED_CAST")
                val loginAction = SingleSignOnLoginAction(
                    this@SingleSignOnManager, launchingActivity, logInAttempt, service
                ) as (String) -> Unit
                // Both counters are zeroed so each login call starts counting attempts from zero.
                recaptchaManager.initAttempts = 0
                recaptchaManager.getTokenAttempts = 0
                // Token-fetch failures go to the caller's callback, wrapped in ForwardingCallback.
                recaptchaManager.initializeRecaptchaClient(
                    action,
                    loginAction,
                    onFailureGetToken = ForwardingCallback(2, callback)
                )
            } catch (e: Exception) {
                // IllegalStateException is swallowed without being recorded, while any other
                // failure is recorded and passed to the callback.
                if (e !is IllegalStateException) {
                    CrashlyticsUtil.recordException(e)
                    callback?.invoke(e)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun logAuthException(authorizationException: AuthorizationException?) {
            if (authorizationException != null) {
                val errorCode: String = authorizationException.code.toString()
                val errorMessage: String? = authorizationException.message
                // orEmpty turns a missing description or message into an empty string, so every
                // key is always set.
                val customKeys = CustomKeysAndValues.Builder()
                    .putString("error_desc", authorizationException.errorDescription.orEmpty())
                    .putString("error_code", errorCode)
                    .putString("error_message", errorMessage.orEmpty())
                    .build()
                // Keys are set before the exception is recorded, so they are attached to this
                // report.
                CrashlyticsUtil
                    .getFirebaseCrashlytics()
                    .setCustomKeys(customKeys)
                CrashlyticsUtil
                    .getFirebaseCrashlytics()
                    .recordException(authorizationException)
            } else {
                CrashlyticsUtil.recordException(
                    UnsupportedOperationException()
                )
            }
        }
    }
}
