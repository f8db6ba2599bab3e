/*
 * Obtains a new access token for the network layer, by one of two paths chosen by whether the
 * stored AuthState holds a refresh token: the app's own refresh call, or AppAuth's token refresh.
 * A latch makes the method wait until the chosen path has produced a result or failed, and a
 * shared reference carries the token back. On the AppAuth path the response is saved into the
 * stored state before the token is returned. A failure returns null.
 */
package com.tornemex.ie.core.auth

import android.content.Context
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.network.models.auth.AuthHeader
import com.tornemex.ie.network.models.auth.RefreshResponse
import com.tornemex.ie.network.utils.AccessTokenWithType
import com.tornemex.ie.network.utils.NewAccessTokenSource
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationService

class NewAccessTokenSourceImpl(private val context: Context) : NewAccessTokenSource {
    override fun getValidToken(): AuthHeader {
        TODO("Not yet implemented")
    }

    @Suppress("TooGenericExceptionCaught")
    override fun getNewAccessTokenWithType(nativeRefreshCall: suspend () -> RefreshResponse): AccessTokenWithType? {
        // Created for each call and disposed of after the wait, using the AppAuth settings that
        // allow http for the local environment.
        val authService = AuthorizationService(context, AuthConfiguration.appAuthConfiguration())
        // Filled by whichever path succeeds; when neither does, it stays null, and null is
        // returned.
        val atRef = Ref.ObjectRef<AccessTokenWithType?>()
        // Counted down by the path taken or by the catch block; with a count of one, any extra
        // countDown has no effect.
        val latch = CountDownLatch(1)
        try {
            val authState = AuthStateManager.getAuthState(context)
            // When the stored state has no refresh token, nativeRefreshCall runs synchronously inside
            // runBlocking and its result fills atRef.
            if (authState.refreshToken == null) {
                runBlocking {
                    val nativeRefresh = nativeRefreshCall.invoke()
                    // Besides the access token, this also carries the new native refresh token and
                    // its expiry from the refresh response.
                    atRef.element = AccessTokenWithType(
                        accessTokenType = nativeRefresh.accessTokenType,
                        accessToken = nativeRefresh.accessToken,
                        newNativeRefreshToken = nativeRefresh.refreshToken,
                        newNativeRefreshTokenExpireTime = nativeRefresh.refreshTokenExpiresIn
                    )
                    latch.countDown()
                }
            } else {
                // AppAuth delivers the result through the callback, so the latch is what keeps the
                // method from returning before atRef is set.
                authService.performTokenRequest(
                    AuthStateManager
                        .getAuthState(context)
                        .createTokenRefreshRequest(),
                    { tokenResponse, authException ->
                        AuthStateManager.updateAfterTokenResponse(tokenResponse, authException, context)
                        // The refreshed token goes back to the caller; without one the refresh counts as failed.
                        if (tokenResponse?.tokenType != null && tokenResponse.accessToken != null) {
                            atRef.element = AccessTokenWithType(tokenResponse.tokenType!!, tokenResponse.accessToken!!)
                        }
                        latch.countDown()
                    }
                )
            }
        } catch (t: Throwable) {
            latch.countDown()
            // A failure on either path is recorded to Crashlytics and not thrown, so the caller
            // receives null.
            CrashlyticsUtil.recordException(t)
        }
        // Blocks the calling thread until one of the paths has counted down.
        latch.await()
        // Disposed of only after the response has been handled and atRef holds its final value.
        authService.dispose()
        return atRef.element
    }
}
