/*
 * Builds and holds one network client per backend service for the app brand, plus the login and
 * access-token managers, all pointed at the current environment. Construction and every
 * environment change run the same two steps in order: create the clients, then create the
 * managers. Both steps use the unauthenticated nativeAuthApi client. Authenticated clients get a
 * token manager from Provider and all share one refreshTokenExpiredCallback subject, so a
 * subscriber hears from any of them.
 */
package com.tornemex.ie.network

import android.content.Context

import com.tornemex.ie.network.api.AccountApi
import com.tornemex.ie.network.api.AdDetailsApi
import com.tornemex.ie.network.api.AdMapperApi
import com.tornemex.ie.network.api.AutoCompleteApi
import com.tornemex.ie.network.api.DaftAccountsApi
import com.tornemex.ie.network.api.DaftCommonApi
import com.tornemex.ie.network.api.NativeAuthApi
import com.tornemex.ie.network.api.OffersApi
import com.tornemex.ie.network.api.PlaceAdApi
import com.tornemex.ie.network.api.SearchApi
import com.tornemex.ie.network.api.UserInfoApi
import com.tornemex.ie.network.di.Provider
import com.tornemex.ie.network.environment.Environment
import com.tornemex.ie.network.environment.ProductionEnvironment
import com.tornemex.ie.network.network.ApiProvider
import com.tornemex.ie.network.utils.AccessTokenManager
import com.tornemex.ie.network.utils.AccessTokenManagerImpl
import com.tornemex.ie.network.utils.NativeLoginManager
import com.tornemex.ie.network.utils.NewAccessTokenSource

import io.reactivex.rxjava3.subjects.PublishSubject

import kotlin.Unit

open class Api(
    private val brand: Brand,
    private val appVersion: String,
    private val newAccessTokenSource: NewAccessTokenSource,
    private val applicationContext: Context
) {
    /**
     * A [PublishSubject] representing the refresh token expired callback.
     */
    val refreshTokenExpiredCallback: PublishSubject<Unit> = PublishSubject.create()

    // API clients

    open lateinit var nativeAuthApi: NativeAuthApi
    /**
     * Clients with private set can only be replaced inside this class. The open properties without
     * it can also be reassigned by callers or overridden by subclasses.
     */
    lateinit var searchApi: SearchApi
        private set
    lateinit var adDetailsApi: AdDetailsApi
        private set
    lateinit var autocompleteApi: AutoCompleteApi
        private set
    lateinit var placeAdApi: PlaceAdApi
        private set
    lateinit var adMapperApi: AdMapperApi
        private set
    open lateinit var daftAccountsApi: DaftAccountsApi
    open lateinit var accountApi: AccountApi
    open lateinit var daftDaftCommonApi: DaftCommonApi
    open lateinit var offersApi: OffersApi
    open lateinit var userInfoApi: UserInfoApi

    open lateinit var accessTokenManager: AccessTokenManager

    open lateinit var nativeLoginManager: NativeLoginManager

    // Default to Production environment
    var environment: Environment = ProductionEnvironment()
        set(value) {
            // The new value is stored before rebuilding because createApiClients and every URL
            // lookup read environment. Provider's token manager is destroyed before the rebuild,
            // which then requests token managers again.
            field = value
            Provider.destroyTokenManager()
            createApiClients()
            createLoginAndTokenManagers()
        }

    /**
     * This runs after environment and refreshTokenExpiredCallback are initialized, because Kotlin
     * runs initializers and init blocks in declaration order and both steps read those properties.
     */
    init {
        createApiClients()
        createLoginAndTokenManagers()
    }

    /**
     * Uses the app's brand to determine which api clients to create
     */
    private fun createApiClients() {
        // Any environment other than ProductionEnvironment switches NativeAuthApi to its debug
        // setting.
        if (environment is ProductionEnvironment) {
            NativeAuthApi.setProductionEnv()
        } else {
            NativeAuthApi.setDebugEnv()
        }
        // DAFT is the only brand, so each build creates the Daft client set.
        when (brand) {
            Brand.DAFT -> createDaftApiClients()
        }
    }

    /**
     * Creates an authenticated api client for the given service.
     */
    private fun <T> createClient(baseUrl: String, service: Class<T>): T {
        // Each call builds a new ApiProvider. The token-manager argument reads nativeAuthApi, so
        // that property must already be assigned or the lateinit access throws.
        return ApiProvider(
            baseUrl,
            brand,
            appVersion,
            service,
            environment.loggingEnabled(),
            refreshTokenExpiredCallback,
            Provider.provideTokenManager(nativeAuthApi, applicationContext, "API_SECRET_PLACEHOLDER"),
            newAccessTokenSource
        ).provide()
    }

    /**
     * This matches createClient but passes null for the token manager. That is what lets
     * nativeAuthApi be built before any token manager exists.
     */
    private fun <T> createClientWithoutAuthentication(baseUrl: String, service: Class<T>): T {
        return ApiProvider(
            baseUrl,
            brand,
            appVersion,
            service,
            environment.loggingEnabled(),
            refreshTokenExpiredCallback,
            null,
            newAccessTokenSource
        ).provide()
    }

    private fun createDaftApiClients() {
        // This must stay first, because every createClient call below and
        // createLoginAndTokenManagers read nativeAuthApi.
        nativeAuthApi = createClientWithoutAuthentication(environment.loginApiUrl(), NativeAuthApi::class.java)
        adMapperApi = createClient(environment.mapperApiUrl(), AdMapperApi::class.java)
        searchApi = createClient(environment.baseDaftApiUrl(), SearchApi::class.java)
        adDetailsApi = createClient(environment.baseDaftApiUrl(), AdDetailsApi::class.java)
        daftDaftCommonApi = createClient(environment.daftCommonApiURL(), DaftCommonApi::class.java)
        offersApi = createClient(environment.daftCommonApiURL(), OffersApi::class.java)
        autocompleteApi = createClient(environment.baseDaftApiUrl(), AutoCompleteApi::class.java)
        accountApi = createClient(environment.daftCommonApiURL(), AccountApi::class.java)
        placeAdApi = createClient(environment.baseDaftApiUrl(), PlaceAdApi::class.java)
        daftAccountsApi = createClient(environment.baseDaftApiUrl(), DaftAccountsApi::class.java)
        userInfoApi = createClient(environment.daftCommonApiURL(), UserInfoApi::class.java)
    }

    /**
     * This must run after createApiClients, since both managers are built from nativeAuthApi.
     */
    private fun createLoginAndTokenManagers() {
        nativeLoginManager = Provider.provideLoginManager(nativeAuthApi, applicationContext, "API_SECRET_PLACEHOLDER")
        accessTokenManager = AccessTokenManagerImpl(
            Provider.provideTokenManager(nativeAuthApi, applicationContext, "API_SECRET_PLACEHOLDER"),
        )
    }
}
