package com.tornemex.ie.core.auth

import android.content.Context
import android.util.Log
import com.tornemex.ie.core.preferences.PreferencesManager
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.Preconditions
import net.openid.appauth.TokenResponse
import net.openid.appauth.internal.Logger
import org.json.JSONException

/**
 * Reads the [AuthState] from and persists it to the preferences
 * through [PreferencesManager].
 */
internal abstract class AuthStateManager {

    companion object {

        /**
         * Reads the JSON stored under PREFERENCE_KEY_AUTH_STATE. An empty value or one that fails
         * with JSONException gives a new AuthState instead of throwing, and the stored value stays
         * as it is until the next save.
         */
        fun getAuthState(context: Context): AuthState {
            val currentState = PreferencesManager.getStringPreference(
                context,
                "PREFERENCE_KEY_AUTH_STATE",
                ""
            )
            if (currentState.isNullOrEmpty()) {
                return AuthState()
            }
            return try {
                AuthState.b(currentState)
            } catch (ex: JSONException) {

                Log.d(
                    AuthStateManager.Companion::class.java.name,
                    "Failed to deserialize AuthState: ${ex.javaClass.name}"
                )
                AuthState()
            }
        }

        /**
         * Updates the [AuthState] instance by replacing the bundled
         * [AuthorizationResponse] and [AuthorizationException].
         */
        fun updateAfterAuthorization(
            authResponse: AuthorizationResponse?,
            authException: AuthorizationException?,
            context: Context
        ) {
            val current: AuthState = getAuthState(context)
            // xor is true only when exactly one of the two arguments is non-null.
            Preconditions.a("exactly one of authResponse or authException should be non-null",
                ((authException != null).xor(authResponse != null ))
            )

            if (authException != null) {
                // The exception is stored only when its a equals 1. Otherwise the state is saved
                // back without changes.
                if (authException.a.toInt() == 1) {
                    current.g = authException
                }
            } else {
                current.d = authResponse
                current.c = null
                current.e = null
                current.a = null
                current.g = null
                // b comes from the response's h, or from a.i when h is null.
                current.b = when {
                    (authResponse!!.h != null) -> authResponse.h
                    else -> authResponse.a.i
                }
            }
            PreferencesManager.savePreferenceAsync(
                context,
                "PREFERENCE_KEY_AUTH_STATE",
                current.c()
            )
        }

        /**
         * Updates the [AuthState] instance by replacing the bundled
         * [TokenResponse] and [AuthorizationException].
         */
        fun updateAfterTokenResponse(
            tokenResponse: TokenResponse?,
            authException: AuthorizationException?,
            context: Context
        ) {
            val current: AuthState = getAuthState(context)
            Preconditions.a("exactly one of tokenResponse or authException should be non-null",
                (tokenResponse != null).xor(authException != null)
            )

            // A stored g is always cleared here. If the new argument is an exception whose a is
            // not 2, g then stays null.
            val ex = current.g
            if (ex != null) {
                Logger.d("AuthState.update should not be called in an error state (%s), call update"
                        + "with the result of the fresh authorization response first", ex)
                current.g = null
            }
            if (authException != null) {
                if (authException.a.toInt() == 2) {
                    current.g = authException
                }
            } else {
                // b and a are replaced only when the response carries a non-null g or f. Otherwise
                // the earlier values are kept.
                current.e = tokenResponse!!
                (tokenResponse.g)?.let { current.b = tokenResponse.g }
                (tokenResponse.f)?.let { current.a = tokenResponse.f }
            }
            PreferencesManager.savePreferenceAsync(
                context,
                "PREFERENCE_KEY_AUTH_STATE",
                current.c()
            )
        }
    }
}
