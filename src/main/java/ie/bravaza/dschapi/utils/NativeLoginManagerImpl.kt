/*
 * Implements the login contract entirely against nativeAuthApi: both login and logout go to that
 * API, and tokens from a successful login are stored in tokenManager under the user name. login
 * turns failures into LoginStatus values, logout returns a lazily run Single, and the dealer-hub
 * methods return Singles that fail at once. The class is open, so subclasses may override the
 * interface methods.
 */
package ie.bravaza.dschapi.utils

import ie.bravaza.dschapi.api.daft.NativeAuthApi
import ie.bravaza.dschapi.models.auth.LoginResponse
import ie.bravaza.dschapi.models.auth.LoginStatus
import ie.bravaza.dschapi.models.auth.LogoutStatus

import okhttp3.ResponseBody

import io.reactivex.rxjava3.core.Single

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

import kotlin.coroutines.cancellation.CancellationException

open class NativeLoginManagerImpl(private val nativeAuthApi: NativeAuthApi, private val tokenManager: TokenManager) : NativeLoginManager {
    override suspend fun login(username: String, password: String, scope: String): LoginStatus {
        return try {
            val loginResponse = nativeAuthApi.login(username, password, scope)
            saveResultsIntoTokenManager(loginResponse, username)
            LoginStatus.Success(loginResponse.idToken)
        } catch (ex: Exception) {
            // Cancellation must escape the catch-all so the calling coroutine stops rather than
            // receiving a status.
            if (ex is CancellationException) throw ex
            if (ex is HttpException) {
                // Only a 401 maps to InvalidCredentials; other HTTP codes and non-HTTP exceptions
                // fall through to GeneralLoginError with a possibly null message.
                if (ex.code() == 401) {
                    // Try to extract the message from the error body
                    val errorMessage = try {
                        val errorJson = ex.response()?.errorBody()?.string()
                        val errorObj = try {
                            errorJson?.let { JSONObject(it) }
                        } catch (e: JSONException) { null }
                        errorObj?.optString("error_description", "Invalid user credentials") ?: "Invalid user credentials"
                    } catch (e: Throwable) { "Invalid user credentials" }
                    return LoginStatus.InvalidCredentials(errorMessage?:"Invalid user credentials")
                }
            }
            LoginStatus.GeneralLoginError(ex.message)
        }
    }

    override fun isUserLoggedIn(userName: String): Boolean {
        return accessTokenIsPresentForUserName(userName)
    }

    override fun isRefreshTokenStillValid(userName: String):Boolean {
        // The userName argument is ignored here.
        return tokenManager.isRefreshTokenStillValid()
    }

    override fun saveLoginResponseIntoTokenManager(loginResponse: LoginResponse, userName: String) {
        saveResultsIntoTokenManager(loginResponse, userName)
    }

    override fun logout(userName: String): Single<LogoutStatus> {
        // A user with no stored access token gets USER_ALREADY_LOGOUT without any request being
        // made.
        val refreshToken = if (this.isUserLoggedIn(userName)) {
            tokenManager.getRefreshTokenForUserName(userName)
        } else {
            return Single.create { emitter ->
                emitter.onSuccess(LogoutStatus.USER_ALREADY_LOGOUT)
            }
        }
        // Tokens are cleared before subscription, so even a failed or never-subscribed logout
        // leaves the user signed out locally; a missing refresh token still clears them and then
        // errors.
        tokenManager.clearTokens()
        return Single.create { emitter ->
            if (refreshToken == null) {
                emitter.onError(RuntimeException("No valid refresh token"))
                return@create
            }
            // The request is made synchronously each time the Single is subscribed to, on the
            // subscribing thread.
            nativeAuthApi.logout(userName, refreshToken).execute().run {
                if (this.isSuccessful) {
                    emitter.onSuccess(LogoutStatus.LOGOUT_SUCCESS)
                } else {
                    emitter.onError(
                        RuntimeException(
                            this.message()
                        )
                    )
                }
            }
        }
    }

    // Emits a NotImplementedError to subscribers
    override fun dealerHubLogin(username: String, password: String): Single<LoginResponse> {
        return Single.error(NotImplementedError())
    }

    // Emits a NotImplementedError to subscribers
    override fun dealerHubLogout(): Single<ResponseBody> {
        return Single.error(NotImplementedError())
    }

    private fun accessTokenIsPresentForUserName(userName: String) = tokenManager.getAccessTokenForUserName(userName) != null

    /**
     * Saves the access token with its type and expiry, then the refresh token with its expiry, all
     * keyed by userName.
     */
    fun saveResultsIntoTokenManager(loginResponse : LoginResponse, userName: String){
        tokenManager.apply {
            // DO not save idToken
            saveAccessToken(
                loginResponse.accessToken,
                loginResponse.accessTokenType,
                loginResponse.accessTokenExpiresIn,
                userName
            )
            saveRefreshToken(
                loginResponse.refreshToken,
                loginResponse.refreshTokenExpiresIn,
                userName
            )
        }
    }
}
