/*
 * Logs users in and out against NativeAuthApi and keeps the returned tokens in TokenManager. A
 * successful login stores the access and refresh tokens with their lifetimes under the user name,
 * then reports the ID token. Failures become LoginStatus values instead of exceptions, except for
 * cancellation. Logout reads the user's refresh token, clears the stored tokens at once, and only
 * then calls the server inside the returned Single.
 */
package com.tornemex.ie.network.utils

import com.tornemex.ie.network.api.NativeAuthApi
import com.tornemex.ie.network.models.auth.LoginResponse
import com.tornemex.ie.network.models.auth.LoginStatus
import com.tornemex.ie.network.models.auth.LogoutStatus

import io.reactivex.rxjava3.core.Single

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

import kotlin.coroutines.cancellation.CancellationException

open class NativeLoginManagerImpl(
    private val nativeAuthApi: NativeAuthApi,
    private val tokenManager: TokenManager
) : NativeLoginManager {

    override suspend fun login(
        userName: String,
        password: String,
        scope: String,
    ): LoginStatus = try {
        val loginResponse = nativeAuthApi.login(userName, password, scope)
        saveResultsIntoTokenManager(loginResponse, userName)
        LoginStatus.Success(jsonWebToken = loginResponse.idToken)
    } catch(e: CancellationException) {
        // Cancellation is rethrown so the general catch below does not swallow coroutine
        // cancellation and turn it into a login error.
        throw e
    } catch(e: Exception){
        if (e is HttpException && e.code() == 401) {
            val defaultMessage = "Invalid user credentials"
            // Reading the error body may throw, and runCatching turns that into null so the
            // default message is used.
            val body = runCatching { e.response()?.errorBody()?.string() }.getOrNull()
            val json = body?.let {
                try {
                    JSONObject(it)
                } catch (jsonException: JSONException) {
                    null
                }
            }
            // For example, a 401 body of {"error_description":"Account locked"} gives that text. A
            // body that is not JSON, or JSON without the key, gives the default message.
            val errorMessage = json?.optString("error_description", defaultMessage) ?: defaultMessage
            LoginStatus.InvalidCredentials(errorMessage)
        } else {
            // Any other failure, such as an HTTP error other than 401 or a network error, carries
            // the exception message, which may be null.
            LoginStatus.GeneralLoginError(e.message)
        }
    }

    override fun saveLoginResponseIntoTokenManager(response: LoginResponse, userName: String) = saveResultsIntoTokenManager(response, userName)

    // DealerHub login/logout is not implemented
    override fun dealerHubLogin(username: String, password: String): Single<LoginResponse> {
        return Single.error(NotImplementedError())
    }

    override fun dealerHubLogout(): Single<ResponseBody> {
        return Single.error(NotImplementedError())
    }

    /**
     * Shared by login and saveLoginResponseIntoTokenManager. Unlike AccessTokenManagerImpl, it
     * always saves the refresh token, together with both expiry times from the response.
     */
    fun saveResultsIntoTokenManager(loginResponse: LoginResponse, userName: String) {
        tokenManager.saveAccessToken(
            accessToken = loginResponse.accessToken,
            accessTokenType = loginResponse.accessTokenType,
            timeInSecondsBeforeExpire = loginResponse.accessTokenExpiresIn,
            userName = userName
        )
        tokenManager.saveRefreshToken(
            refreshToken = loginResponse.refreshToken,
            timeInSecondsBeforeExpire = loginResponse.refreshTokenExpiresIn,
            userName = userName
        )
    }

    private fun accessTokenIsPresentForUserName(userName: String): Boolean {
        return tokenManager.getAccessTokenForUserName(userName) != null
    }

    override fun isUserLoggedIn(userName: String): Boolean {
        return this.accessTokenIsPresentForUserName(userName)
    }

    override fun isRefreshTokenStillValid(userName: String): Boolean {
        // The user name is not used; validity is checked for whatever refresh token TokenManager
        // holds.
        return tokenManager.isRefreshTokenStillValid()
    }

    override fun logout(userName: String): Single<LogoutStatus> {
        // With no stored access token for the user, logout completes at once with
        // USER_ALREADY_LOGOUT and makes no network call.
        if(!isUserLoggedIn(userName)) {
            return Single.create { emitter ->
                emitter.onSuccess(LogoutStatus.USER_ALREADY_LOGOUT)
            }
        }

        val refreshToken = tokenManager.getRefreshTokenForUserName(userName)

        // The refresh token is read before this call. clearTokens runs as soon as logout is
        // called, not on subscribe, so the local tokens are gone even if the Single is never
        // subscribed or the server call fails.
        tokenManager.clearTokens()

        return Single.create { subscriber ->
            if(refreshToken == null) {
                subscriber.onError(RuntimeException("No valid refresh token"))
                return@create
            }
            val logoutCall = nativeAuthApi.logout(
                userName,
                refreshToken
            )
            // execute runs the request synchronously on the subscribing thread, so the subscriber
            // chooses the scheduler. An exception thrown here reaches the subscriber as an error
            // through Single.create.
            val result = logoutCall.execute()
            if (result.isSuccessful) {
                subscriber.onSuccess(LogoutStatus.LOGOUT_SUCCESS)
            } else {
                // A non-2xx response fails with the HTTP status message.
                subscriber.onError(RuntimeException(result.message()))
            }
        }
    }
}
