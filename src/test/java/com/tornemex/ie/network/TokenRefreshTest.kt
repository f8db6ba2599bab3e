/*
 * Checks how TokenManagerImpl keeps tokens in shared preferences and how
 * AuthenticatorToRefreshTokens answers a 401 response. Each test starts with the access token
 * "old" saved with 60 and the refresh token "refresh" saved with 3600, both for "user".
 * authenticator wraps a token source that counts its calls and returns a fixed
 * AccessTokenWithType, so a test can see whether a refresh happened and which retry request, if
 * any, OkHttp would be given. unauthorized builds the 401 response with or without an
 * Authorization header.
 */
package com.tornemex.ie.network

import com.tornemex.ie.AppTestRunner
import android.content.Context
import com.tornemex.ie.network.api.NativeAuthApi
import com.tornemex.ie.network.models.auth.AuthHeader
import com.tornemex.ie.network.models.auth.RefreshResponse
import com.tornemex.ie.network.network.authenticator.AuthenticatorToRefreshTokens
import com.tornemex.ie.network.utils.AccessTokenWithType
import com.tornemex.ie.network.utils.NewAccessTokenSource
import com.tornemex.ie.network.utils.TokenDataSourceImpl
import com.tornemex.ie.network.utils.TokenManagerImpl
import io.reactivex.rxjava3.subjects.PublishSubject
import java.lang.reflect.Proxy
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class TokenRefreshTest {
    private lateinit var tokens: TokenManagerImpl
    /**
     * Counts calls to the token source's refresh method within one test.
     */
    private var refreshes = 0
    private val expired = PublishSubject.create<Unit>()

    @Before
    fun setUp() {
        // Every test writes both tokens into this preferences file before it runs.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tokens", Context.MODE_PRIVATE)
        // A dynamic proxy whose methods all return null; it only satisfies TokenManagerImpl's
        // constructor, because refreshing goes through the token source below.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NativeAuthApi::class.java)) { _, _, _ -> null } as NativeAuthApi
        tokens = TokenManagerImpl(api, TokenDataSourceImpl(prefs))
        tokens.saveAccessToken("old", "Bearer", 60, "user")
        tokens.saveRefreshToken("refresh", 3600, "user")
    }

    private fun authenticator(newToken: AccessTokenWithType) = AuthenticatorToRefreshTokens(tokens, object : NewAccessTokenSource {
        override fun getValidToken(): AuthHeader = throw UnsupportedOperationException()
        override fun getNewAccessTokenWithType(nativeRefreshCall: suspend () -> RefreshResponse): AccessTokenWithType {
            refreshes++
            return newToken
        }
    }, expired)

    private fun unauthorized(auth: String?) = Response.Builder()
        .request(Request.Builder().url("https://api.example/ads").apply { auth?.let { header("Authorization", it) } }.build())
        .protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build()

    @Test
    fun refreshRetriesWithTheNewTokenAndStoresTheNewRefreshToken() {
        // The failed request carried "Bearer old", and the source returns "new" together with
        // "refresh2". The retry must therefore carry "Bearer new", and the manager must store both
        // new values.
        val retry = authenticator(AccessTokenWithType("Bearer", "new", "refresh2", 7200)).authenticate(null, unauthorized("Bearer old"))

        assertEquals("Bearer new", retry!!.header("Authorization"))
        assertEquals("Bearer new", tokens.getAccessTokenWithType())
        assertEquals("refresh2", tokens.getRefreshTokenForUserName("user"))
        // The new refresh token was saved with 7200, so it is still valid.
        assertTrue(tokens.isRefreshTokenStillValid())
    }

    @Test
    fun noRetryWithoutAuthHeaderOrWhenTheRefreshGivesTheSameToken() {
        // The failed request had no Authorization header: there is no retry, and the token source
        // is never called.
        assertNull(authenticator(AccessTokenWithType("Bearer", "new")).authenticate(null, unauthorized(null)))
        assertEquals(0, refreshes)
        // The refresh returns the same token that just failed. The source is called once, yet no
        // retry is made, so a request is not sent again with a token that was already refused.
        assertNull(authenticator(AccessTokenWithType("Bearer", "old")).authenticate(null, unauthorized("Bearer old")))
        assertEquals(1, refreshes)
    }

    @Test
    fun expiryRules() {
        assertTrue(tokens.isAccessTokenStillValid())
        // Saving the access token with 0 makes it invalid at once.
        tokens.saveAccessToken("old", "Bearer", 0, "user")
        assertFalse(tokens.isAccessTokenStillValid())

        // A null expiry leaves the refresh token valid.
        tokens.updateRefreshToken("refresh2", null)
        assertTrue(tokens.isRefreshTokenStillValid())
        // A refresh token saved with 0 still counts as valid, unlike an access token saved with 0.
        tokens.saveRefreshToken("offline", 0, "user")
        assertTrue(tokens.isRefreshTokenStillValid())
        // After clearTokens the refresh token is invalid and no access token is left.
        tokens.clearTokens()
        assertFalse(tokens.isRefreshTokenStillValid())
        assertNull(tokens.getAccessTokenWithType())
    }
}
