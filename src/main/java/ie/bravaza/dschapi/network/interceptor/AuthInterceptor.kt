/*
 * Attaches a bearer token from the token source to each request, or answers locally with a 401
 * when no valid token is available. intercept asks tryAddAccessToken for a decision. That method
 * reads getValidToken once and maps its three cases to continue or stop, while addAccessToken
 * formats and writes the header. An invalid token fires the expiry callback before the synthetic
 * response is returned, so that request never reaches the network.
 */
package ie.bravaza.dschapi.network.interceptor

import ie.bravaza.dschapi.models.auth.AuthHeader
import ie.bravaza.dschapi.utils.NewAccessTokenSource
import ie.bravaza.dschapi.utils.TokenManager
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class AuthInterceptor(
    private val tokenManager: TokenManager,
    private val newAccessTokenSource: NewAccessTokenSource,
    private val refreshTokenExpiredCallback: (Unit) -> Unit
) : Interceptor {

    /**
     * Serialises calls on this instance, so concurrent requests look up the token one at a time.
     */
    @Synchronized
    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()
        val newRequestBuilder = originalRequest.newBuilder()
        val headerBuilder = originalRequest.headers.newBuilder()

        val authTokenSet = tryAddAccessToken(headerBuilder)
        newRequestBuilder.headers(headerBuilder.build())

        return if (authTokenSet) {
            chain.proceed(newRequestBuilder.build())
        } else {
            createUnAuthorizedResponse(chain)
        }
    }

    private fun tryAddAccessToken(headerBuilder: Headers.Builder): Boolean {
        val authHeader = newAccessTokenSource.getValidToken()
        return when (authHeader) {
            is AuthHeader.Invalid -> {
                refreshTokenExpiredCallback(Unit)
                false
            }
            is AuthHeader.Valid -> {
                addAccessToken(headerBuilder, authHeader.token)
                true
            }
            // NoAuth lets the request proceed with its headers unchanged.
            AuthHeader.NoAuth -> true
        }
    }

    private fun addAccessToken(headerBuilder: Headers.Builder, token: String) {
        val newToken = tokenManager.extractAccessTokenWithType("Bearer", token)
        // Removing first leaves exactly one Authorization value and replaces any value that an
        // earlier interceptor added.
        headerBuilder.removeAll(ApiInterceptor.AUTH)
        headerBuilder.add(ApiInterceptor.AUTH, newToken)
    }

    private fun createUnAuthorizedResponse(chain: Interceptor.Chain): Response {
        return Response.Builder()
            .code(401)
            .protocol(Protocol.HTTP_2)
            .message("No valid auth")
            .body("".toResponseBody("text/plain".toMediaTypeOrNull()))
            .request(chain.request())
            .build()
    }
}
