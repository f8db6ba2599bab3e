/*
 * Keeps one shared TokenManager in the companion object and hands it out on request, building it
 * on first use from the auth API and a private SharedPreferences file that backs its
 * TokenDataSourceImpl. Login managers are created fresh on each call but all wrap that same cached
 * token manager. destroyTokenManager clears the cache so the next request builds a new one.
 */
package com.tornemex.ie.network.di

import android.content.Context
import android.content.SharedPreferences
import com.tornemex.ie.network.api.NativeAuthApi
import com.tornemex.ie.network.utils.NativeLoginManager
import com.tornemex.ie.network.utils.NativeLoginManagerImpl
import com.tornemex.ie.network.utils.TokenDataSourceImpl
import com.tornemex.ie.network.utils.TokenManager
import com.tornemex.ie.network.utils.TokenManagerImpl

class Provider {
    companion object {
        /**
         * Null until the first provideTokenManager call and again after destroyTokenManager.
         */
        private var tokenManager: TokenManager? = null

        private fun getSharedPreference(
            applicationContext: Context,
            sharedPrefsName: String,
        ): SharedPreferences = applicationContext.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE)

        fun destroyTokenManager() {
            tokenManager = null
        }

        fun provideTokenManager(
            nativeAuthApi: NativeAuthApi,
            applicationContext: Context,
            sharedPrefsName: String,
        ): TokenManager {
            // The arguments only matter when nothing is cached; later calls with another prefs
            // name still return the manager backed by the first file.
            if (tokenManager == null) {
                tokenManager =
                    TokenManagerImpl(
                        nativeAuthApi,
                        TokenDataSourceImpl(getSharedPreference(applicationContext, sharedPrefsName)),
                    )
            }
            // Safe to force-unwrap because the branch above has just filled the field if it was
            // null.
            return tokenManager!!
        }

        /**
         * Each call returns a new NativeLoginManagerImpl, but every instance shares the cached
         * token manager.
         */
        fun provideLoginManager(
            nativeAuthApi: NativeAuthApi,
            applicationContext: Context,
            sharedPrefsName: String,
        ): NativeLoginManager =
            NativeLoginManagerImpl(
                nativeAuthApi,
                provideTokenManager(nativeAuthApi, applicationContext, sharedPrefsName),
            )
    }
}
