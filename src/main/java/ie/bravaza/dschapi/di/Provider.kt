/*
 * Builds login managers and token managers for three backends, all over one shared tokenManager
 * slot in the companion object. Each login-manager factory gets its token manager through the
 * matching token-manager factory and returns a new login manager on every call. The native and
 * Dealer Hub token factories build only while the slot is empty, so the first one called decides
 * the cached instance. The Done Deal factory always replaces the cached instance.
 * destroyTokenManager empties the slot so the next call builds afresh. Token data is kept in the
 * SharedPreferences file named by the caller.
 */
package ie.bravaza.dschapi.di

import android.content.Context
import android.content.SharedPreferences
import ie.bravaza.dschapi.api.daft.NativeAuthApi
import ie.bravaza.dschapi.api.dealerhub.DealerHubAuthApi
import ie.bravaza.dschapi.api.donedeal.DoneDealAuthApi
import ie.bravaza.dschapi.utils.DealerHubLoginManagerImpl
import ie.bravaza.dschapi.utils.DealerHubTokenManagerImpl
import ie.bravaza.dschapi.utils.DoneDealLoginManagerImpl
import ie.bravaza.dschapi.utils.DoneDealTokenManagerImpl
import ie.bravaza.dschapi.utils.NativeLoginManager
import ie.bravaza.dschapi.utils.NativeLoginManagerImpl
import ie.bravaza.dschapi.utils.TokenDataSourceImpl
import ie.bravaza.dschapi.utils.TokenManager
import ie.bravaza.dschapi.utils.TokenManagerImpl

/**
 * This class provides lazy initializations of the token and login managers.
 */
class Provider {
    companion object {
        /**
         * This single slot is shared by all three backends, so its concrete type depends on which
         * factory filled it.
         */
        private var tokenManager: TokenManager? = null

        private fun getSharedPreference(
            applicationContext: Context,
            prefsName: String,
        ): SharedPreferences {
            // Opens the caller-named preferences file in private mode, and the same name yields
            // the same stored tokens.
            return applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        }

        //  DONE DEAL
        fun provideDoneDealLoginManager(
            nativeAuthApi: NativeAuthApi,
            authApi: DoneDealAuthApi,
            applicationContext: Context,
            sharedPrefsName: String,
        ): NativeLoginManager {
            // The token factory called here replaces the shared slot on each call.
            return DoneDealLoginManagerImpl(
                nativeAuthApi,
                authApi,
                tokenManager = provideDoneDealTokenManager(
                    nativeAuthApi,
                    authApi,
                    applicationContext,
                    sharedPrefsName
                ),
            )
        }

        fun provideDoneDealTokenManager(
            nativeAuthApi: NativeAuthApi,
            authApi: DoneDealAuthApi,
            applicationContext: Context,
            sharedPrefsName: String,
        ): TokenManager {
            // This builds unconditionally, so a manager cached by another factory is replaced
            // here, while objects already holding it keep their reference.
            tokenManager = DoneDealTokenManagerImpl(
                nativeAuthApi,
                authApi,
                TokenDataSourceImpl(
                    getSharedPreference(applicationContext, sharedPrefsName)
                )
            )
            // The !! cannot fail because the slot was assigned just above.
            return tokenManager!!
        }


        // NATIVE AUTH
        fun provideLoginManager(
            nativeAuthApi: NativeAuthApi,
            applicationContext: Context,
            sharedPrefsName: String,
        ): NativeLoginManager {
            // Only the login manager is new on each call, while its token manager comes from the
            // cache when one exists.
            return NativeLoginManagerImpl(
                nativeAuthApi,
                tokenManager = provideTokenManager(nativeAuthApi, applicationContext, sharedPrefsName),
            )
        }

        fun provideTokenManager(
            nativeAuthApi: NativeAuthApi,
            applicationContext: Context,
            sharedPrefsName: String,
        ): TokenManager {
            // Suppose provideDealerHubTokenManager ran first. This call then returns that
            // DealerHubTokenManagerImpl and ignores its own arguments.
            if (tokenManager == null) {
                tokenManager = TokenManagerImpl(
                    nativeAuthApi,
                    TokenDataSourceImpl(
                        getSharedPreference(applicationContext, sharedPrefsName)
                    )
                )
            }

            return tokenManager!!
        }

        // DEALER HUB AUTH
        fun provideDealerHubLoginManager(
            nativeAuthApi: NativeAuthApi,
            dealerHubAuthApi: DealerHubAuthApi,
            applicationContext: Context,
            sharedPrefsName: String,
        ): NativeLoginManager {
            // This reuses the cached token manager when one exists, whatever its type.
            return DealerHubLoginManagerImpl(
                nativeAuthApi,
                dealerHubAuthApi,
                tokenManager = provideDealerHubTokenManager(
                    nativeAuthApi,
                    dealerHubAuthApi,
                    applicationContext,
                    sharedPrefsName
                ),
            )
        }

        fun provideDealerHubTokenManager(
            nativeAuthApi: NativeAuthApi,
            dealerHubAuthApi: DealerHubAuthApi,
            applicationContext: Context,
            sharedPrefsName: String,
        ): TokenManager {
            // As in provideTokenManager, an existing instance of any type is returned and these
            // arguments are ignored.
            if (tokenManager == null) {
                tokenManager = DealerHubTokenManagerImpl(
                    nativeAuthApi,
                    dealerHubAuthApi,
                    TokenDataSourceImpl(
                        getSharedPreference(applicationContext, sharedPrefsName)
                    ),
                )
            }
            return tokenManager!!
        }

        /**
         * The next token-manager call builds a new instance, while login managers created earlier
         * keep the old one.
         */
        fun destroyTokenManager() {
            tokenManager = null
        }
    }
}
