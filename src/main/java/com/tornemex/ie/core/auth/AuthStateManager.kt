/*
 * Stores the AppAuth AuthState as one JSON string under the PREFERENCE_KEY_AUTH_STATE preference.
 * Each update reloads the stored state, applies the new response or error to it and saves the
 * whole serialised state back through savePreferenceAsync. No AuthState is cached between calls,
 * so every read starts from what is stored.
 */
package com.tornemex.ie.core.auth

import android.content.Context
import android.util.Log
import com.tornemex.ie.core.preferences.PreferencesManager
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.TokenResponse
import org.json.JSONException

/**
 * Reads the [AuthState] from and persists it to the preferences
 * through [PreferencesManager].
 */
internal abstract class AuthStateManager {

    companion object {

        /**
         * Never returns null. A missing or empty preference, or JSON that fails to deserialize,
         * yields a fresh AuthState, and the bad stored value stays until the next save overwrites
         * it.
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
                AuthState.jsonDeserialize(currentState)
            } catch (ex: JSONException) {

                // Logs only the exception's class name, not the stored JSON.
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
            // The state is reloaded here rather than kept in memory, so the update applies to
            // whatever was last saved.
            val current: AuthState = getAuthState(context)
            current.update(authResponse, authException)
            PreferencesManager.savePreferenceAsync(
                context,
                "PREFERENCE_KEY_AUTH_STATE",
                current.jsonSerializeString()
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
            // Follows the same reload, update and save steps as updateAfterAuthorization, applied
            // to a token response; the exception, when given, is recorded in the state by
            // AuthState.update.
            val current: AuthState = getAuthState(context)
            current.update(tokenResponse, authException)
            PreferencesManager.savePreferenceAsync(
                context,
                "PREFERENCE_KEY_AUTH_STATE",
                current.jsonSerializeString()
            )
        }
    }
}
