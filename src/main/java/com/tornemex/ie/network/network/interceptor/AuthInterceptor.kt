/*
 * Attaches a bearer token to each request, or answers it with a local 401 when no valid token can
 * be obtained. intercept asks NewAccessTokenSource for the token state, and tryAddAccessToken
 * rewrites the Authorization header and reports whether to proceed. The Invalid case also emits on
 * refreshTokenExpiredCallback. The when has no else branch, so a new AuthHeader case needs a
 * branch there.
 */
package com.tornemex.ie.network.network.interceptor

import com.tornemex.ie.network.models.auth.AuthHeader
import com.tornemex.ie.network.utils.NewAccessTokenSource
import com.tornemex.ie.network.utils.TokenManager
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.IOException
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class AuthInterceptor(
    private val tokenManager: TokenManager,
    private val newAccessTokenSource: NewAccessTokenSource,
    private val refreshTokenExpiredCallback: PublishSubject<Unit>
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The lock on this instance covers both the token lookup and chain.proceed, so requests
        // through the same interceptor run one at a time.
        synchronized(this) {
            val request = chain.request()
            val newRequestBuilder = request.newBuilder()
            val headerBuilder: Headers.Builder = request.headers.newBuilder()
            val hasValidAuth = tryAddAccessToken(headerBuilder)
            newRequestBuilder.headers(headerBuilder.build())
            return if (hasValidAuth) {
                chain.proceed(newRequestBuilder.build())
            } else {
                createUnAuthorizedResponse(chain)
            }
        }
    }

    private fun addAccessToken(headerBuilder: Headers.Builder, accessToken: String) {
        val accessTokenWithType = tokenManager.extractAccessTokenWithType("Bearer", accessToken)
        // Any existing Authorization header is removed first; if extraction yields null, the
        // request proceeds with none.
        headerBuilder.removeAll("Authorization")
        if (accessTokenWithType != null) {
            headerBuilder.add("Authorization", accessTokenWithType)
        }
    }

    private fun tryAddAccessToken(headerBuilder: Headers.Builder): Boolean {
        return when (val header = newAccessTokenSource.getValidToken()) {
            AuthHeader.Invalid -> {
                refreshTokenExpiredCallback.onNext(Unit)
                false
            }
            // NoAuth proceeds with the request's headers unchanged, including any Authorization
            // already present.
            AuthHeader.NoAuth -> true
            is AuthHeader.Valid -> {
                addAccessToken(headerBuilder, header.token)
                true
            }
        }
    }

    /**
     * Built locally without reaching the network: code 401, an empty text/plain body, tied to the
     * original request.
     */
    private fun createUnAuthorizedResponse(chain: Interceptor.Chain): Response {
        return Response.Builder().code(401)
            .protocol(Protocol.HTTP_2)
            .message("No valid auth").body(
                "".toResponseBody("text/plain".toMediaTypeOrNull())
            )
            .request(chain.request()).build()
    }
}
