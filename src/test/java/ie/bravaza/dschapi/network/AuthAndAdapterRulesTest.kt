/*
 * Unit tests for the auth interceptor, the token-refresh authenticator, logout, several JSON
 * adapters, a list converter and error-body parsing. Collaborators are java.lang.reflect.Proxy
 * instances answered by method name, and the OkHttp chain is a local class that records the
 * request it was asked to send. Tests steer these mocks through the mutable fields storedToken,
 * header and refreshed, and count expiry events on the expired subject.
 */
package ie.bravaza.dschapi.network

import android.net.Uri
import com.google.gson.Gson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import ie.bravaza.dschapi.api.daft.NativeAuthApi
import ie.bravaza.dschapi.api.donedeal.DoneDealAuthApi
import ie.bravaza.dschapi.db.converters.SectionConverter
import ie.bravaza.dschapi.models.ad.daft.error.DaftErrorResponse
import ie.bravaza.dschapi.models.ad.daft.error.Validation
import ie.bravaza.dschapi.models.ad.daft.error.getDaftErrorResponse
import ie.bravaza.dschapi.models.ad.dealerhub.AdStatMeasure
import ie.bravaza.dschapi.models.ad.donedeal.DoneDealDealer
import ie.bravaza.dschapi.models.auth.AuthHeader
import ie.bravaza.dschapi.models.auth.LogoutStatus
import ie.bravaza.dschapi.network.authenticator.AuthenticatorToRefreshTokens
import ie.bravaza.dschapi.network.interceptor.AuthInterceptor
import ie.bravaza.dschapi.utils.AccessTokenWithType
import ie.bravaza.dschapi.utils.DoneDealLoginManagerImpl
import ie.bravaza.dschapi.utils.NewAccessTokenSource
import ie.bravaza.dschapi.utils.TokenManager
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AuthAndAdapterRulesTest {

    /**
     * Starts as an old bearer token; the proxy below reads it and overwrites it on save, so tests
     * can check what was stored.
     */
    private var storedToken: String? = "Bearer old"

    /** Token store holding one "type token" string, as TokenManagerImpl does. */
    private val tokenManager = Proxy.newProxyInstance(
        TokenManager::class.java.classLoader, arrayOf(TokenManager::class.java)
    ) { _, method, args ->
        when (method.name) {
            "getAccessTokenWithType" -> storedToken
            "extractAccessTokenWithType" -> "${args[0]} ${args[1]}"
            "saveAccessToken" -> { storedToken = "${args[0]} ${args[1]}"; null }
            else -> null
        }
    } as TokenManager

    /**
     * The value that source.getValidToken returns; the interceptor test switches it between Valid
     * and Invalid.
     */
    private var header: AuthHeader = AuthHeader.NoAuth
    /**
     * The value a refresh returns; null means the refresh produced no token.
     */
    private var refreshed: AccessTokenWithType? = null
    private val source = object : NewAccessTokenSource {
        override fun getNewAccessTokenWithType(callback: Function1<*, *>?) = refreshed
        override fun getValidToken() = header
    }
    /**
     * Receives the events that the interceptor and the authenticator emit; each test subscribes
     * with test() and counts them.
     */
    private val expired = PublishSubject.create<Unit>()

    /**
     * OkHttp chain with no network: proceed records the request and answers 200, so a sent value
     * still null proves the interceptor answered by itself.
     */
    private class Chain(private val request: Request) : Interceptor.Chain {
        var sent: Request? = null
        override fun request() = request
        override fun proceed(request: Request): Response {
            sent = request
            return response(request, 200)
        }
        override fun connection(): Connection? = null
        override fun call(): Call = throw UnsupportedOperationException()
        override fun connectTimeoutMillis() = 0
        override fun withConnectTimeout(timeout: Int, unit: TimeUnit) = this
        override fun readTimeoutMillis() = 0
        override fun withReadTimeout(timeout: Int, unit: TimeUnit) = this
        override fun writeTimeoutMillis() = 0
        override fun withWriteTimeout(timeout: Int, unit: TimeUnit) = this
    }

    /**
     * Builds a GET to a fixed URL, adding the Authorization header only when auth is not null.
     */
    private fun request(auth: String?) = Request.Builder().url("https://api.example.test/ads")
        .apply { auth?.let { header("Authorization", it) } }.build()

    @Test
    fun authInterceptorReplacesTheTokenOrAnswers401WithoutSending() {
        val events = expired.test()
        val interceptor = AuthInterceptor(tokenManager, source, expired::onNext)

        header = AuthHeader.Valid("abc")
        val chain = Chain(request("Bearer stale"))
        assertEquals(200, interceptor.intercept(chain).code)
        // The stale header is replaced rather than added to, so exactly one Authorization value
        // remains.
        assertEquals(listOf("Bearer abc"), chain.sent!!.headers("Authorization"))

        header = AuthHeader.Invalid
        val refused = Chain(request(null))
        // With an Invalid token, the interceptor must answer 401 itself, never call proceed, and
        // emit one expiry event.
        assertEquals(401, interceptor.intercept(refused).code)
        assertNull(refused.sent)
        events.assertValueCount(1)
    }

    @Test
    fun authenticatorRetriesWithTheRefreshedTokenOrDropsAuthorization() {
        val events = expired.test()
        val authenticator = AuthenticatorToRefreshTokens(tokenManager, source, expired)

        // A 401 on a request sent without Authorization gets null (no retry) and, as the later
        // assertNoValues shows, emits no expiry event.
        assertNull(authenticator.authenticate(null, response(request(null), 401)))

        refreshed = AccessTokenWithType("Bearer", "new")
        // The refreshed type and token are joined as "Bearer new", saved through the token manager
        // and put on the retry request.
        val retry = authenticator.authenticate(null, response(request("Bearer old"), 401))!!
        assertEquals("Bearer new", retry.header("Authorization"))
        assertEquals("Bearer new", storedToken)
        events.assertNoValues()

        refreshed = null
        // When the refresh gives null, the retry carries no Authorization header and one expiry
        // event is emitted.
        val anonymous = authenticator.authenticate(null, response(request("Bearer new"), 401))!!
        assertNull(anonymous.header("Authorization"))
        events.assertValueCount(1)
    }

    @Test
    fun adStatMeasureAdapterRoundTripsAndNamesTheBadPath() {
        val adapter = Moshi.Builder().build().adapter(AdStatMeasure::class.java)
        val measure = AdStatMeasure("Views", "Last 7 days", isPremiumFeature = true, shouldShowStat = true)
        assertEquals(measure, adapter.fromJson(adapter.toJson(measure)))

        // Omitted properties take their defaults (shouldShowStat false, label null), and the
        // unknown extra array is skipped.
        val defaults = adapter.fromJson("""{"isPremiumFeature":false,"extra":[1]}""")!!
        assertFalse(defaults.shouldShowStat)
        assertNull(defaults.label)

        // A null for the non-null flag must fail with a JsonDataException whose message ends in
        // the JSON path $.isPremiumFeature.
        val nullFlag = runCatching { adapter.fromJson("""{"isPremiumFeature":null}""") }.exceptionOrNull()
        assertTrue(nullFlag is JsonDataException)
        assertTrue(nullFlag!!.message!!.endsWith("\$.isPremiumFeature"))
        // A missing required flag fails too, naming the path $ of the object that lacks it.
        val missing = runCatching { adapter.fromJson("""{"label":"x"}""") }.exceptionOrNull()
        assertEquals("Required property 'isPremiumFeature' missing at \$", missing!!.message)
    }

    @Test
    fun doneDealLogoutRevokesTheRefreshTokenAtTheServerAndEmits() {
        var revoked: Any? = null
        val loggedOut = proxy<retrofit2.Call<*>> { name, _ -> if (name == "execute") retrofit2.Response.success(null) else null }
        // The second argument of logout is captured so the test can check which token was sent.
        val nativeAuthApi = proxy<NativeAuthApi> { name, args -> if (name == "logout") loggedOut.also { revoked = args!![1] } else null }
        val tokens = proxy<TokenManager> { name, _ ->
            when (name) { "getAccessTokenForUserName" -> "access-1"; "getRefreshTokenForUserName" -> "refresh-1"; else -> null }
        }
        // Every DoneDealAuthApi method answers null, and logout must still emit LOGOUT_SUCCESS.
        DoneDealLoginManagerImpl(nativeAuthApi, proxy<DoneDealAuthApi> { _, _ -> null }, tokens).logout("mary").test()
            .assertValue(LogoutStatus.LOGOUT_SUCCESS)
        // The refresh token, not the access token, is what gets passed to logout.
        assertEquals("refresh-1", revoked)
    }

    @Test
    fun sectionConverterReadsBackAStoredNullList() {
        val converter = SectionConverter()
        // A null list written to JSON must read back as null, not as an empty list.
        assertNull(converter.jsonToList(converter.listToJson(null)))
    }

    @Test
    fun userInfoDecodedTwiceFromTheSameJsonIsEqual() {
        // The same JSON is decoded twice, with the app's UserInfo through Moshi and with the
        // dschapi UserInfo through Gson; equal results show that both compare by value.
        val json = """{"userId":1001,"legacyId":7,"username":"mary","name":"Mary Murphy","email":"mary@example.ie",
            "description":"","verifiedPhone":"0871234567","verified":true,"phoneVerified":true,"createdAt":1,"updatedAt":2,
            "contactInfo":{"phoneInfo":"0871234567","email":"mary@example.ie","altEmail":""},"origin":"daft"}"""
        val app = Moshi.Builder().build().adapter(com.tornemex.ie.network.models.auth.userinfo.UserInfo::class.java)
        assertEquals(app.fromJson(json), app.fromJson(json))
        val library = ie.bravaza.dschapi.models.auth.userinfo.UserInfo::class.java
        assertEquals(Gson().fromJson(json, library), Gson().fromJson(json, library))
    }

    @Test
    fun aFailedResponsesErrorBodyIsParsed() {
        val body = """{"errors":[{"field":"email","message":"Required"}],"reason":"Invalid","status":422}"""
        // The Retrofit error response holds the raw body, which getDaftErrorResponse parses into
        // the errors list, the reason and the status.
        val failed = retrofit2.Response.error<Unit>(422, body.toResponseBody())
        assertEquals(DaftErrorResponse(listOf(Validation("email", "Required")), "Invalid", 422), failed.getDaftErrorResponse())
    }

    @Test
    fun theTrustedDealerFlagIsReadAndWrittenUnderItsDeclaredKey() {
        // Read through photos, the Moshi that has the reflective Kotlin factory and the
        // placeholder adapters for File and Uri.
        val dealers = photos.adapter(DoneDealDealer::class.java)
        val dealer = dealers.fromJson("""{"id":3,"trustedDealer":true}""")!!
        assertTrue(dealer.isTrustedDealer)
        assertTrue(dealers.toJson(dealer).contains("\"trustedDealer\":true"))
    }

    private companion object {
        /** Writes nothing for the local File and Uri a DoneDealPhoto holds; no app Moshi has an adapter for them. */
        private val localOnly = object : JsonAdapter<Any>() {
            // Skips whatever value the JSON holds and returns null, so reading never fails on
            // these fields.
            override fun fromJson(reader: JsonReader): Any? = reader.skipValue().let { null }
            override fun toJson(writer: JsonWriter, value: Any?) { writer.nullValue() }
        }
        /**
         * The lambda factory answers only for File and Uri and returns null for other types;
         * KotlinJsonAdapterFactory goes last, so it is asked after that factory.
         */
        val photos: Moshi = Moshi.Builder().add { type, _, _ -> localOnly.takeIf { type == File::class.java || type == Uri::class.java } }
            .addLast(KotlinJsonAdapterFactory()).build()

        /**
         * Builds an interface mock that answers every call from the method name and the arguments;
         * args is null for calls that have none.
         */
        inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?) =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

        fun response(request: Request, code: Int) = Response.Builder().request(request)
            .protocol(Protocol.HTTP_1_1).code(code).message("status").build()
    }
}
