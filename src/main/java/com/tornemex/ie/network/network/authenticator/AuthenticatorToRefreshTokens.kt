/*
 * Answers OkHttp authentication challenges by refreshing the access token kept by TokenManager and
 * returning the request to retry, or null to give up. Refreshes run one at a time under a lock on
 * this instance, so concurrent failures can reuse a token another thread just installed. A failed
 * refresh emits on refreshTokenExpiredCallback and retries without credentials.
 */
package com.tornemex.ie.network.network.authenticator

import com.tornemex.ie.network.utils.NewAccessTokenSource
import com.tornemex.ie.network.utils.TokenManager

import io.reactivex.rxjava3.subjects.PublishSubject

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class AuthenticatorToRefreshTokens(
    private val tokenManager: TokenManager,
    private val newAccessTokenSource: NewAccessTokenSource,
    private val refreshTokenExpiredCallback: PublishSubject<Unit>,
) : Authenticator {

    private fun requestWasMadeWithAuthentication(response: Response): Boolean {
        val authHeader = response.request.header("Authorization")
        return authHeader != null
    }

    private fun updateResponseRemovingAuthHeaders(response: Response): Request =
        response.request
            .newBuilder()
            .removeHeader("Authorization")
            .build()

    /**
     * Removing first makes the retry carry exactly one Authorization header, because addHeader
     * alone would append a second.
     */
    private fun updateResponseWithNewToken(response: Response, tokenWithTypeThatCouldBeUpdatedByOtherThread: String): Request {
        return response.request
            .newBuilder()
            .removeHeader("Authorization")
            .addHeader("Authorization", tokenWithTypeThatCouldBeUpdatedByOtherThread)
            .build()
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        // This is read before taking the lock. If threads A and B both failed with token X, and A
        // refreshed to Y while B waited, B then finds a different stored token inside the lock and
        // retries with Y without refreshing again.
        val tokenWithTypeUsedAtBeginning = tokenManager.getAccessTokenWithType() ?: return null
        return synchronized(this) {
            // Requests sent without credentials are not retried, including the retry built after a
            // failed refresh, and that ends the loop.
            if (!requestWasMadeWithAuthentication(response)) return@synchronized null
            val tokenWithTypeThatCouldBeUpdatedByOtherThread = tokenManager.getAccessTokenWithType() ?: return@synchronized null
            // Another thread already refreshed the token; retry with the current one
            if (tokenWithTypeThatCouldBeUpdatedByOtherThread != tokenWithTypeUsedAtBeginning) {
                return@synchronized updateResponseWithNewToken(response, tokenWithTypeThatCouldBeUpdatedByOtherThread)
            }
            // Reached only when no other thread has replaced the rejected token.
            val newAccessTokenWithType = newAccessTokenSource.getNewAccessTokenWithType { tokenManager.updateTokenNatively() }
            if (newAccessTokenWithType != null) {
                tokenManager.saveAccessToken(newAccessTokenWithType.accessTokenType, newAccessTokenWithType.accessToken)
                newAccessTokenWithType.newNativeRefreshToken?.let { rt ->
                    tokenManager.updateRefreshToken(
                        rt,
                        newAccessTokenWithType.newNativeRefreshTokenExpireTime,
                    )
                }
                val latestAccessTokenWithType = tokenManager.getAccessTokenWithType() ?: return@synchronized null
                // Saving left the rejected token in place, so a retry would send the same
                // credentials again; give up instead.
                if (latestAccessTokenWithType == tokenWithTypeUsedAtBeginning) {
                    return@synchronized null
                }
                updateResponseWithNewToken(response, latestAccessTokenWithType)
            } else {
                // Refresh failed: notify listeners and retry without authentication
                refreshTokenExpiredCallback.onNext(Unit)
                updateResponseRemovingAuthHeaders(response)
            }
        }
    }
}
