package ie.bravaza.dschapi.network.authenticator

import ie.bravaza.dschapi.utils.NewAccessTokenSource
import ie.bravaza.dschapi.utils.TokenManager
import io.reactivex.rxjava3.subjects.PublishSubject
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Authenticator used on [okhttp3] client to facilitate new token retrieval on 401 Unauthorised responses.
 */
class AuthenticatorToRefreshTokens(
    private val tokenManager: TokenManager,
    private val newAccessTokenSource: NewAccessTokenSource,
    private val refreshTokenExpiredCallback: PublishSubject<Unit>,
) : Authenticator {

    private fun requestWasMadeWithAuthentication(response: Response) = response
        .request
        .header("Authorization") != null

    private fun updateResponseRemovingAuthHeaders(
        response: Response
    ) = response.request.newBuilder()
        .removeHeader("Authorization")
        .build()

    private fun updateResponseWithNewToken(
        response: Response,
        newToken: String
    ): Request = response.request.newBuilder()
        .run {
            // addHeader appends, so the old value is removed first; otherwise the request would
            // carry two Authorization headers.
            removeHeader("Authorization")
            addHeader("Authorization", newToken)
        }.build()

    /**
     * When a [Response] is un-authorised, it will try to authenticate again.
     *
     * At first it will verify that the request was previously made with an authentication header.
     *
     * From there it will make sure that the access-token was not refreshed by another thread; if it
     * was, the request is retried with that token and it will not refresh it again.
     *
     * If the access-token was not refreshed by another thread, it will ask [newAccessTokenSource]
     * for a new access-token, passing [TokenManager.updateTokenNatively] as the native refresh callback.
     *
     * If a new token is successfuly retrieved, it will update the [TokenManager]
     * ([tokenManager]). It will also update the native refresh-token if a new one was returned.
     *
     * Finally it will update the [Response.request] with a new authentication header
     * ([updateResponseWithNewToken]).
     *
     * If no new token could be retrieved, it notifies [refreshTokenExpiredCallback] and retries the
     * request without the authentication header.
     */
    override fun authenticate(
        route: Route?,
        response: Response
    ): Request? {
        // The token is read before taking the lock so that, once inside, a different stored value
        // shows another thread refreshed it while this one waited. With no token at all, returning
        // null makes OkHttp give up and deliver the 401.
        val existingToken = tokenManager.getAccessTokenWithType()
            ?: return null

        return synchronized(this) {
            if (!requestWasMadeWithAuthentication(response))
                return null

            val updatedToken = tokenManager.getAccessTokenWithType()
                ?: return null

            // Another thread already refreshed, so retry with its token rather than refreshing a
            // second time.
            if (updatedToken != existingToken)
                return updateResponseWithNewToken(response, updatedToken)

            newAccessTokenSource.getNewAccessTokenWithType(suspend {
                tokenManager.updateTokenNatively()
            } as Function1<*, *>)?.let { newToken ->
                tokenManager.saveAccessToken(newToken.accessTokenType, newToken.accessToken)
                newToken.newNativeRefreshToken?.let { refreshToken ->
                    tokenManager.updateRefreshToken(refreshToken, newToken.newNativeRefreshTokenExpireTime)
                }

                // The token is read back from the manager. If it still equals the one that got the
                // 401, retrying would only fail again, so null ends the attempt.
                tokenManager.getAccessTokenWithType()
                    ?.takeIf { tokenWithType ->
                        tokenWithType != existingToken
                    }?.let { newTokenWithType ->
                        return updateResponseWithNewToken(response, newTokenWithType)
                    }

                return null
            }

            // The request is retried without the header, so a further 401 fails
            // requestWasMadeWithAuthentication and ends there.
            refreshTokenExpiredCallback.onNext(Unit)

            return updateResponseRemovingAuthHeaders(response)
        }
    }
}
