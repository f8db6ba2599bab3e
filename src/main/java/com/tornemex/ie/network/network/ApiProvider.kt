/*
 * Builds a Retrofit implementation of the given service interface. It wires an OkHttp client, a
 * Moshi JSON converter and an RxJava3 call adapter to the base URL. The call path is provide, then
 * createApiService, which assembles the client and converter, then createApiClient, then
 * Retrofit's create. The presence of tokenManager decides whether the client gets an authenticator
 * that uses newAccessTokenSource and refreshTokenExpiredCallback. Each call to provide builds a
 * new client and a new Moshi instance.
 */
package com.tornemex.ie.network.network

import com.tornemex.ie.network.Brand
import com.tornemex.ie.network.models.auth.userinfo.UserSegments
import com.tornemex.ie.network.models.search.SearchFilterType
import com.tornemex.ie.network.network.authenticator.AuthenticatorToRefreshTokens
import com.tornemex.ie.network.network.deserializers.DateAdapter
import com.tornemex.ie.network.network.deserializers.GeoSearchTypeAdapter
import com.tornemex.ie.network.network.deserializers.JSONObjectAdapter
import com.tornemex.ie.network.network.deserializers.PointAdapter
import com.tornemex.ie.network.network.deserializers.SavedAdsResponseDeserialiser
import com.tornemex.ie.network.network.deserializers.SavedSearchResponseDeserialiser
import com.tornemex.ie.network.network.deserializers.SearchFilterDeserializer
import com.tornemex.ie.network.network.deserializers.SearchResponseDeserializer
import com.tornemex.ie.network.network.deserializers.SortByAdapter
import com.tornemex.ie.network.network.deserializers.common.BigDecimalAdapter
import com.tornemex.ie.network.network.interceptor.ApiInterceptor
import com.tornemex.ie.network.network.interceptor.AuthInterceptor
import com.tornemex.ie.network.utils.GeneralUtils
import com.tornemex.ie.network.utils.NewAccessTokenSource
import com.tornemex.ie.network.utils.TokenManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Simple helper class that allows us to share the provide logic of a network API
 */
class ApiProvider<T>(
    private val baseUrl: String,
    private val brand: Brand,
    private val appVersion: String,
    private val service: Class<T>,
    private var enableLogging: Boolean,
    private val refreshTokenExpiredCallback: PublishSubject<Unit>,
    private val tokenManager: TokenManager? = null,
    private val newAccessTokenSource: NewAccessTokenSource
) {

    /**
     * When allowRedirects is false, the client follows neither plain nor HTTP-to-HTTPS redirects
     * and returns the redirect response as-is.
     */
    internal fun provide(allowRedirects: Boolean = true) = createApiService(baseUrl, service, allowRedirects)

    /**
     * provideMoshiAdapter builds two Moshi instances. The first holds only the basic adapters and
     * is passed into the four response and filter deserializers so they can decode nested values.
     * The second holds the basic adapters plus those deserializers, JSONObjectAdapter and the
     * UserSegments fallback, and it is the one returned. KotlinJsonAdapterFactory is added with
     * addLast, so the explicit adapters are tried before reflection. An unknown enum value becomes
     * SearchFilterType.UNKNOWN or the listed UserSegments constant instead of failing.
     */
    internal companion object {
        /**
         * Provide the Moshi adapter
         */
        fun provideMoshiAdapter(brand: Brand) = Moshi.Builder()
            .addLast(KotlinJsonAdapterFactory())
            .add(PointAdapter())
            .add(SortByAdapter())
            .add(GeoSearchTypeAdapter())
            .add(
                SearchFilterType::class.java,
                EnumJsonAdapter.create(SearchFilterType::class.java).withUnknownFallback(SearchFilterType.UNKNOWN)
            )
            .add(DateAdapter())
            .add(BigDecimalAdapter)
            .build().let { moshi ->
                Moshi.Builder()
                    .addLast(KotlinJsonAdapterFactory())
                    .add(BigDecimalAdapter)
                    .add(PointAdapter())
                    .add(SortByAdapter())
                    .add(GeoSearchTypeAdapter())
                    .add(
                        SearchFilterType::class.java,
                        EnumJsonAdapter.create(SearchFilterType::class.java).withUnknownFallback(SearchFilterType.UNKNOWN)
                    )
                    .add(
                        UserSegments::class.java,
                        EnumJsonAdapter.create(UserSegments::class.java)
                            .withUnknownFallback(UserSegments.ENQUIRY_SALES_UNKNOWN_FUNDING_AND_SAVED_ENQUIRY)
                    )
                    .add(SearchFilterDeserializer(moshi))
                    .add(SearchResponseDeserializer(moshi, brand))
                    .add(SavedAdsResponseDeserialiser(moshi, brand))
                    .add(SavedSearchResponseDeserialiser(moshi, brand))
                    .add(JSONObjectAdapter())
                    .add(DateAdapter())
                    .build()
            }
    }

    /**
     * Retrofit rejects a base URL whose path does not end in "/", so baseUrl must keep that form.
     */
    private fun createApiClient(
        baseUrl: String,
        okHttpClient: OkHttpClient,
        moshi: MoshiConverterFactory,
        rxAdapter: RxJava3CallAdapterFactory
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(moshi)
            .addCallAdapterFactory(rxAdapter)
            .build()

    /**
     * This method's own T is bound by the service argument; provide passes the class's service, so
     * the returned type matches the class's T.
     */
    private fun <T> createApiService(baseUrl: String, service: Class<T>, allowRedirects: Boolean): T =
        createApiClient(
            baseUrl,
            run {
                val interceptor = provideApiInterceptor()
                val loggingInterceptor = provideHttpLoggingInterceptor()
                // The authenticator is null exactly when tokenManager is null, and in that case
                // the client is built without one.
                val authenticator = provideAuthenticator()
                if (authenticator != null) {
                    provideOkHttpClientWithAuthentication(
                        interceptor,
                        loggingInterceptor,
                        authenticator,
                        allowRedirects
                    )
                } else {
                    provideDefaultOkHttpClient(
                        interceptor,
                        loggingInterceptor,
                        allowRedirects
                    )
                }
            },
            run {
                // The converter uses the second, fully configured Moshi returned by
                // provideMoshiAdapter.
                val moshi = provideMoshiAdapter(brand)
                MoshiConverterFactory.create(moshi)
            },
            provideRxJavaCallAdapterFactory()
        ).create(service)

    /**
     * tokenManager is passed through even when it is null.
     */
    private fun provideApiInterceptor(): ApiInterceptor {
        return ApiInterceptor(
            brand,
            appVersion,
            tokenManager,
            provideGeneralUtils()
        )
    }

    private fun provideAuthInterceptor(): AuthInterceptor? {
        return tokenManager?.let {
            AuthInterceptor(
                it,
                newAccessTokenSource,
                refreshTokenExpiredCallback
            )
        }
    }

    /**
     * OkHttp calls an Authenticator when a response asks for authentication, such as a 401.
     * AuthenticatorToRefreshTokens receives the token manager, the source of new access tokens and
     * the callback subject.
     */
    private fun provideAuthenticator(): Authenticator? {
        return (tokenManager)?.let {
            AuthenticatorToRefreshTokens(
                it,
                newAccessTokenSource,
                refreshTokenExpiredCallback
            )
        }
    }

    /**
     * Both timeouts are one minute. Application interceptors run in the order they are added, so
     * the logging interceptor sees requests after ApiInterceptor has changed them.
     */
    private fun provideDefaultOkHttpClient(
        apiInterceptor: ApiInterceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        allowRedirects: Boolean
    ): OkHttpClient = OkHttpClient.Builder()
        .writeTimeout(1, TimeUnit.MINUTES)
        .readTimeout(1, TimeUnit.MINUTES)
        .addInterceptor(apiInterceptor)
        .addInterceptor(httpLoggingInterceptor)
        .followRedirects(allowRedirects)
        .followSslRedirects(allowRedirects)
        .build()

    private fun provideGeneralUtils(): GeneralUtils = GeneralUtils()

    /**
     * enableLogging is read once, when the client is built. BODY logs headers and bodies, while
     * NONE logs nothing.
     */
    private fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level = if (enableLogging) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
    }

    /**
     * This is the same setup as provideDefaultOkHttpClient, except that it adds the authenticator.
     */
    private fun provideOkHttpClientWithAuthentication(
        apiInterceptor: ApiInterceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        authenticator: Authenticator,
        allowRedirects: Boolean
    ): OkHttpClient = OkHttpClient.Builder()
        .authenticator(authenticator)
        .writeTimeout(1, TimeUnit.MINUTES)
        .readTimeout(1, TimeUnit.MINUTES)
        .addInterceptor(apiInterceptor)
        .addInterceptor(httpLoggingInterceptor)
        .followRedirects(allowRedirects)
        .followSslRedirects(allowRedirects)
        .build()

    /**
     * A factory from create() executes calls synchronously on the thread that subscribes, unless
     * the caller adds its own scheduler.
     */
    private fun provideRxJavaCallAdapterFactory(): RxJava3CallAdapterFactory = RxJava3CallAdapterFactory.create()
}
