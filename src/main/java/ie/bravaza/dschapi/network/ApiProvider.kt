/*
 * Builds Retrofit implementations of one service interface, each backed by a new OkHttpClient and
 * a new Moshi instance. The three entry points at the bottom (provide, provideDealerHubAuth,
 * provideDoneDealAuth) differ only in which header interceptor runs first and, for the last,
 * whether an extra auth interceptor is added. When a TokenManager is supplied, the client also
 * gets a token-refreshing Authenticator; it shares newAccessTokenSource and
 * refreshTokenExpiredCallback with the auth interceptor. Nothing is cached: every entry-point call
 * builds new interceptors, a new client and a new Moshi.
 */
package ie.bravaza.dschapi.network

import ie.bravaza.dschapi.Brand
import ie.bravaza.dschapi.models.auth.userinfo.UserSegments
import ie.bravaza.dschapi.models.donedeal.payments.StripePurchaseResponseDeserializer
import ie.bravaza.dschapi.models.search.SearchFilterType
import ie.bravaza.dschapi.models.search.donedeal.SaveSearchFrequency
import ie.bravaza.dschapi.network.authenticator.AuthenticatorToRefreshTokens
import ie.bravaza.dschapi.network.deserializers.AdCountDeserializer
import ie.bravaza.dschapi.network.deserializers.BoostInfoItemDeserializer
import ie.bravaza.dschapi.network.deserializers.ConversationDeserializer
import ie.bravaza.dschapi.network.deserializers.DDEphemeralKeyResponseDeserializer
import ie.bravaza.dschapi.network.deserializers.DashboardMyAdListDeserializer
import ie.bravaza.dschapi.network.deserializers.DateAdapter
import ie.bravaza.dschapi.network.deserializers.DealerDirectoryResponseDeserialiser
import ie.bravaza.dschapi.network.deserializers.DealerShowroomResponseDeserializer
import ie.bravaza.dschapi.network.deserializers.DoneDealAdvertDeserializer
import ie.bravaza.dschapi.network.deserializers.EphemeralKeyDeserialiser
import ie.bravaza.dschapi.network.deserializers.FeaturedPromoDeserializer
import ie.bravaza.dschapi.network.deserializers.FindAdsResponseDeserializer
import ie.bravaza.dschapi.network.deserializers.FindDealerStockResponseDeserializer
import ie.bravaza.dschapi.network.deserializers.GeoSearchTypeAdapter
import ie.bravaza.dschapi.network.deserializers.GetPublishFiltersResponseDeserializer
import ie.bravaza.dschapi.network.deserializers.GreenlightVehicleDataDeserializer
import ie.bravaza.dschapi.network.deserializers.HistoryCheckDeserializer
import ie.bravaza.dschapi.network.deserializers.HistoryCheckInfoPageDeserializer
import ie.bravaza.dschapi.network.deserializers.HistoryCheckLinkDeserializer
import ie.bravaza.dschapi.network.deserializers.HistoryCheckRegLookUpDeserializer
import ie.bravaza.dschapi.network.deserializers.HistoryReportDeserializer
import ie.bravaza.dschapi.network.deserializers.InAppMessageAdDeserializer
import ie.bravaza.dschapi.network.deserializers.InAppMessageDeserializer
import ie.bravaza.dschapi.network.deserializers.JSONObjectAdapter
import ie.bravaza.dschapi.network.deserializers.LegacyFindAdsResponseDeserializer
import ie.bravaza.dschapi.network.deserializers.MessageCentreProductDeserializer
import ie.bravaza.dschapi.network.deserializers.MessageCentreProductStatusDeserializer
import ie.bravaza.dschapi.network.deserializers.MessageDeserializer
import ie.bravaza.dschapi.network.deserializers.MyAdDeserializer
import ie.bravaza.dschapi.network.deserializers.OPPAOptionalExtraDeserializer
import ie.bravaza.dschapi.network.deserializers.PayPalCheckoutResponseDeserializer
import ie.bravaza.dschapi.network.deserializers.PaymentCompleteResponseDeserializer
import ie.bravaza.dschapi.network.deserializers.PaymentIntentDeserialiser
import ie.bravaza.dschapi.network.deserializers.PointAdapter
import ie.bravaza.dschapi.network.deserializers.PrivateAnalyticsDataResponseDeserializer
import ie.bravaza.dschapi.network.deserializers.PublishFilterDeserializer
import ie.bravaza.dschapi.network.deserializers.PurchasedHistoryReportDeserializer
import ie.bravaza.dschapi.network.deserializers.RemoteConfigDeserializer
import ie.bravaza.dschapi.network.deserializers.SaveSearchRequestBodyDeserializer
import ie.bravaza.dschapi.network.deserializers.SaveUserResponseDeserializer
import ie.bravaza.dschapi.network.deserializers.SavedAdDeserializer
import ie.bravaza.dschapi.network.deserializers.SavedAdsResponseDeserialiser
import ie.bravaza.dschapi.network.deserializers.SavedSearchResponseDeserialiser
import ie.bravaza.dschapi.network.deserializers.SearchAlertDeserializer
import ie.bravaza.dschapi.network.deserializers.SearchApiRequestBodyDeserializer
import ie.bravaza.dschapi.network.deserializers.SearchFilterDeserializer
import ie.bravaza.dschapi.network.deserializers.SearchResponseDeserializer
import ie.bravaza.dschapi.network.deserializers.SectionDeserializer
import ie.bravaza.dschapi.network.deserializers.SendSmsCodeResponseDeserializer
import ie.bravaza.dschapi.network.deserializers.SortByAdapter
import ie.bravaza.dschapi.network.deserializers.SuggestedSectionsResponseDeserializer
import ie.bravaza.dschapi.network.deserializers.VRCVerificationResponseDeserializer
import ie.bravaza.dschapi.network.deserializers.common.BigDecimalAdapter
import ie.bravaza.dschapi.network.interceptor.ApiInterceptor
import ie.bravaza.dschapi.network.interceptor.AuthInterceptor
import ie.bravaza.dschapi.network.interceptor.DHApiInterceptor
import ie.bravaza.dschapi.network.interceptor.DoneDealInterceptor
import ie.bravaza.dschapi.utils.GeneralUtils
import ie.bravaza.dschapi.utils.NewAccessTokenSource
import ie.bravaza.dschapi.utils.TokenManager

import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter

/**
 * This class creates instances of the given ApiService class.
 */
class ApiProvider<T : Any>(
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
     * create the client that builds the ApiService instances
     */
    private fun createApiClient(
        baseUrl: String,
        client: OkHttpClient,
        factory: MoshiConverterFactory,
        rxJavaCallAdapterFactory: RxJava3CallAdapterFactory
    ): Retrofit {
        // Retrofit requires the base URL to end in "/", otherwise baseUrl throws
        // IllegalArgumentException. Only one converter and one call adapter are registered, so
        // every response body goes through Moshi and every call can return RxJava 3 types.
        return Retrofit.Builder().run {
            baseUrl(baseUrl)
            client(client)
            addConverterFactory(factory)
            addCallAdapterFactory(rxJavaCallAdapterFactory)
            build()
        }
    }

    /**
     * This type parameter is the method's own; callers pass the class's service field, so the
     * returned object has the class's T.
     */
    private fun <T : Any> createApiService(
        baseUrl: String,
        service: Class<T>,
        followRedirects: Boolean,
    ): T {
        // The interceptor and logger are built fresh on each call, so the logging level reflects
        // enableLogging at the moment the service is created.
        val apiInterceptor = provideApiInterceptor()
        val httpLoggingInterceptor = provideHttpLoggingInterceptor()
        val authenticator = provideAuthenticator()

        // The authenticator exists only when tokenManager is non-null. Without it OkHttp uses its
        // default authenticator, so a 401 response is handed straight back to the caller with no
        // refresh attempt.
        val client = if (authenticator != null) {
            provideOkHttpClientWithAuthentication(
                apiInterceptor,
                httpLoggingInterceptor,
                authenticator,
                followRedirects
            )
        } else {
            provideDefaultOkHttpClient(
                apiInterceptor,
                httpLoggingInterceptor,
                followRedirects
            )
        }

        val moshi = provideMoshiAdapter(brand) ?: throw NullPointerException("moshi == null")
        return createApiClient(
            baseUrl,
            client,
            MoshiConverterFactory.create(moshi),
            provideRxJavaCallAdapterFactory()
        ).create(service)
    }

    private fun <T : Any> createDHAuthApiService(
        baseUrl: String,
        service: Class<T>,
        followRedirects: Boolean,
    ): T {
        // This is the same as createApiService except that DHApiInterceptor replaces
        // ApiInterceptor; it can be passed to the same client builders, so it must be an
        // ApiInterceptor.
        val dhApiInterceptor = provideDHApiInterceptor()
        val httpLoggingInterceptor = provideHttpLoggingInterceptor()
        val authenticator = provideAuthenticator()

        val client = if (authenticator != null) {
            provideOkHttpClientWithAuthentication(
                dhApiInterceptor,
                httpLoggingInterceptor,
                authenticator,
                followRedirects
            )
        } else {
            provideDefaultOkHttpClient(
                dhApiInterceptor,
                httpLoggingInterceptor,
                followRedirects
            )
        }

        val moshi = provideMoshiAdapter(brand) ?: throw NullPointerException("moshi == null")
        return createApiClient(
            baseUrl,
            client,
            MoshiConverterFactory.create(moshi),
            provideRxJavaCallAdapterFactory()
        ).create(service)
    }

    private fun <T : Any> createDoneDealApiService(
        baseUrl: String,
        service: Class<T>,
        followRedirects: Boolean,
    ): T {
        // DoneDealInterceptor is also passed where an ApiInterceptor is expected. Both
        // authInterceptor and authenticator are derived from tokenManager, so they are either both
        // present or both null.
        val doneDealInterceptor = provideDoneDealInterceptor()
        val httpLoggingInterceptor = provideHttpLoggingInterceptor()
        val authInterceptor = provideAuthInterceptor()
        val authenticator = provideAuthenticator()

        // With no TokenManager this falls back to the default client, so DoneDeal requests then
        // carry only DoneDealInterceptor's headers and get no auth interceptor or refresh.
        val client = if (authInterceptor != null && authenticator != null) {
            provideOkHttpClientWithAuthenticationInterceptor(
                doneDealInterceptor,
                httpLoggingInterceptor,
                authInterceptor,
                authenticator,
                followRedirects
            )
        } else {
            provideDefaultOkHttpClient(
                doneDealInterceptor,
                httpLoggingInterceptor,
                followRedirects
            )
        }

        val moshi = provideMoshiAdapter(brand) ?: throw NullPointerException("moshi == null")
        return createApiClient(
            baseUrl,
            client,
            MoshiConverterFactory.create(moshi),
            provideRxJavaCallAdapterFactory()
        ).create(service)
    }

    /**
     * The factory is created without a scheduler, so each call runs on whatever thread subscribes
     * to it.
     */
    private fun provideRxJavaCallAdapterFactory() = RxJava3CallAdapterFactory.create()

    private fun provideOkHttpClientWithAuthentication(
        apiInterceptor: ApiInterceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        authenticator: Authenticator,
        followRedirects: Boolean
    ): OkHttpClient {
        // Application interceptors run in the order added, so the logger sees the request after
        // apiInterceptor has changed it. The authenticator is consulted only on 401 responses.
        // Read and write time out after one minute, and the connect timeout keeps OkHttp's
        // default.
        return OkHttpClient.Builder()
            .authenticator(authenticator)
            .writeTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .addInterceptor(apiInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .followRedirects(followRedirects)
            .followSslRedirects(followRedirects)
            .build()
    }

    /**
     * tokenManager is the only condition, and each call creates a separate
     * AuthenticatorToRefreshTokens. Each client therefore gets its own authenticator instance,
     * although all of them share the same token source and expiry subject.
     */
    private fun provideAuthenticator(): Authenticator? {
        return tokenManager?.let {
            AuthenticatorToRefreshTokens(it, newAccessTokenSource, refreshTokenExpiredCallback)
        }
    }

    private fun provideOkHttpClientWithAuthenticationInterceptor(
        apiInterceptor: ApiInterceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        authInterceptor: Interceptor,
        authenticator: Authenticator,
        followRedirects: Boolean
    ): OkHttpClient {
        // authInterceptor sits between the header interceptor and the logger, so logs show the
        // request after both have modified it. The authenticator still handles any 401 that gets
        // past the interceptors.
        return OkHttpClient.Builder()
            .authenticator(authenticator)
            .writeTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .addInterceptor(apiInterceptor)
            .addInterceptor(authInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .followRedirects(followRedirects)
            .followSslRedirects(followRedirects)
            .build()
    }

    /**
     * This client has no authenticator at all, which matches the no-TokenManager case in all three
     * create methods.
     */
    private fun provideDefaultOkHttpClient(
        apiInterceptor: ApiInterceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        followRedirects: Boolean
    ): OkHttpClient {
        // followSslRedirects governs redirects that switch between https and http. When
        // followRedirects is false, both are off and a 3xx response is returned to the caller as
        // is.
        return OkHttpClient.Builder()
            .writeTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .addInterceptor(apiInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .followRedirects(followRedirects)
            .followSslRedirects(followRedirects)
            .build()
    }

    /**
     * Each interceptor receives its own GeneralUtils instance.
     */
    private fun provideGeneralUtils() = GeneralUtils()

    /**
     * tokenManager may be null here; the interceptor is still created and receives the null.
     */
    private fun provideApiInterceptor() =
        ApiInterceptor(brand, appVersion, tokenManager, provideGeneralUtils())

    private fun provideDHApiInterceptor() =
        DHApiInterceptor(brand, appVersion, tokenManager, provideGeneralUtils())

    private fun provideDoneDealInterceptor() =
        DoneDealInterceptor(brand, appVersion, tokenManager, provideGeneralUtils())

    /**
     * The bound onNext reference lets the interceptor emit Unit on the shared PublishSubject. A
     * PublishSubject delivers only to observers subscribed at the time of emission, so an earlier
     * emission is not replayed to later subscribers.
     */
    private fun provideAuthInterceptor() =
        tokenManager?.let { AuthInterceptor(it, newAccessTokenSource, refreshTokenExpiredCallback::onNext) }

    /**
     * BODY logs request and response lines, headers and full bodies; NONE logs nothing. The
     * interceptor is always added, and only its level changes.
     */
    private fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        if (enableLogging) {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        } else {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        }
        return httpLoggingInterceptor
    }

    companion object {
        /**
         * Returns a non-null Moshi. Moshi tries adapters in the order they were added, before its
         * built-in ones, so when two adapters handle the same type the earlier one wins. The first
         * instance holds only the basic type and enum adapters and none of the deserializers. It
         * also lacks the UserSegments and SaveSearchFrequency fallbacks, so a deserializer that
         * parses those enums through the first instance gets Moshi's standard enum handling, which
         * throws on unknown names.
         */
        fun provideMoshiAdapter(brand: Brand): Moshi {
            // The first instance is only handed to the deserializers of the second one
            return Moshi.Builder().apply {
                add(PointAdapter())
                add(SortByAdapter())
                add(GeoSearchTypeAdapter())
                // withUnknownFallback maps any JSON name missing from the enum to UNKNOWN instead
                // of throwing. For example, a hypothetical "foo" filter type becomes
                // SearchFilterType.UNKNOWN.
                add(
                    SearchFilterType::class.java,
                    EnumJsonAdapter.create(SearchFilterType::class.java).withUnknownFallback(SearchFilterType.UNKNOWN)
                )
                add(DateAdapter())
                add(BigDecimalAdapter)
            }.build().let {
                // The second instance is the one returned and handed to MoshiConverterFactory. It
                // repeats the first instance's adapters except DateAdapter, which it registers
                // later, and adds the custom deserializers.
                Moshi.Builder().apply {
                    add(BigDecimalAdapter)
                    add(PointAdapter())
                    add(SortByAdapter())
                    add(GeoSearchTypeAdapter())
                    add(
                        SearchFilterType::class.java,
                        EnumJsonAdapter.create(SearchFilterType::class.java).withUnknownFallback(SearchFilterType.UNKNOWN)
                    )
                    // Unlike the other enums, an unrecognised UserSegments value falls back to an
                    // ordinary segment constant rather than to an UNKNOWN member. Unknown segments
                    // are therefore indistinguishable from that segment.
                    add(
                        UserSegments::class.java,
                        EnumJsonAdapter.create(UserSegments::class.java).withUnknownFallback(UserSegments.ENQUIRY_SALES_UNKNOWN_FUNDING_AND_SAVED_ENQUIRY)
                    )
                    // Each deserializer receives the first Moshi instance, not the one being
                    // built, so these deserializers can use only the adapters registered there.
                    add(SearchFilterDeserializer(it))
                    // SearchResponseDeserializer, SavedAdsResponseDeserialiser,
                    // EphemeralKeyDeserialiser, SavedSearchResponseDeserialiser and
                    // PaymentIntentDeserialiser also receive the brand, so their parsing can vary
                    // per Brand value.
                    add(SearchResponseDeserializer(it, brand))
                    add(SavedAdsResponseDeserialiser(it, brand))
                    add(EphemeralKeyDeserialiser(it, brand))
                    add(StripePurchaseResponseDeserializer(it))
                    add(SavedSearchResponseDeserialiser(it, brand))
                    add(PaymentIntentDeserialiser(it, brand))
                    add(HistoryCheckDeserializer(it))
                    add(HistoryCheckRegLookUpDeserializer(it))
                    add(HistoryCheckInfoPageDeserializer(it))
                    add(HistoryReportDeserializer(it))
                    add(PurchasedHistoryReportDeserializer(it))
                    add(DealerDirectoryResponseDeserialiser(it))
                    // JSONObjectAdapter is the one custom adapter here that takes no Moshi
                    // instance.
                    add(JSONObjectAdapter())
                    add(PrivateAnalyticsDataResponseDeserializer(it))
                    add(DealerShowroomResponseDeserializer(it))
                    add(ConversationDeserializer(it))
                    add(MessageCentreProductStatusDeserializer(it))
                    add(MessageCentreProductDeserializer(it))
                    add(MessageDeserializer(it))
                    add(AdCountDeserializer(it))
                    add(MyAdDeserializer(it))
                    add(DashboardMyAdListDeserializer(it))
                    add(SavedAdDeserializer(it))
                    add(HistoryCheckLinkDeserializer(it))
                    add(BoostInfoItemDeserializer(it))
                    add(PaymentCompleteResponseDeserializer(it))
                    add(PayPalCheckoutResponseDeserializer(it))
                    add(SendSmsCodeResponseDeserializer(it))
                    add(PublishFilterDeserializer(it))
                    add(GetPublishFiltersResponseDeserializer(it))
                    add(GreenlightVehicleDataDeserializer(it))
                    add(OPPAOptionalExtraDeserializer(it))
                    add(FindAdsResponseDeserializer(it))
                    add(LegacyFindAdsResponseDeserializer(it))
                    add(VRCVerificationResponseDeserializer(it))
                    add(SearchAlertDeserializer(it))
                    add(SectionDeserializer(it))
                    add(RemoteConfigDeserializer(it))
                    // DateAdapter is registered after the deserializers above. It would lose to
                    // any earlier adapter that claims the same date type.
                    add(DateAdapter())
                    add(FeaturedPromoDeserializer(it))
                    add(SearchApiRequestBodyDeserializer(it))
                    // SaveSearchFrequency is registered only in this instance, so an unknown
                    // frequency becomes UNKNOWN when parsed through the converter. The same value
                    // would fail if parsed through the first instance.
                    add(
                        SaveSearchFrequency::class.java,
                        EnumJsonAdapter.create(SaveSearchFrequency::class.java).withUnknownFallback(SaveSearchFrequency.UNKNOWN)
                    )
                    add(SaveSearchRequestBodyDeserializer(it))
                    add(FindDealerStockResponseDeserializer(it))
                    add(DDEphemeralKeyResponseDeserializer(it))
                    add(InAppMessageDeserializer(it))
                    add(InAppMessageAdDeserializer(it))
                    add(SuggestedSectionsResponseDeserializer(it))
                    add(SaveUserResponseDeserializer(it))
                    add(DoneDealAdvertDeserializer(it))
                }.build()
            }
        }
    }

    /**
     * Each call builds a new OkHttpClient with its own connection pool. By default, HTTP and HTTPS
     * redirects are followed.
     */
    internal fun provide(followRedirects: Boolean = true): T {
        return createApiService(baseUrl, service, followRedirects)
    }

    /**
     * This variant is the same as provide except that requests get DHApiInterceptor's headers
     * instead of ApiInterceptor's.
     */
    internal fun provideDealerHubAuth(followRedirects: Boolean = true): T {
        return createDHAuthApiService(baseUrl, service, followRedirects)
    }

    /**
     * Only this variant adds AuthInterceptor, and only when a TokenManager was given.
     */
    internal fun provideDoneDealAuth(followRedirects: Boolean = true): T {
        return createDoneDealApiService(baseUrl, service, followRedirects)
    }
}
