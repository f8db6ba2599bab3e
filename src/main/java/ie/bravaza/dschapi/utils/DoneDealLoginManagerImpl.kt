/*
 * Logs a user in through authApi and out through nativeAuthApi, and keeps the access and refresh
 * tokens from each login in tokenManager under the user name. login turns every outcome into a
 * LoginStatus rather than throwing, except coroutine cancellation. logout reads the stored refresh
 * token, wipes the local tokens, then returns a Single whose network call runs only when it is
 * subscribed to. A user counts as logged in whenever an access token is stored for that name.
 */
package ie.bravaza.dschapi.utils

import ie.bravaza.dschapi.api.daft.NativeAuthApi
import ie.bravaza.dschapi.api.donedeal.DoneDealAuthApi
import ie.bravaza.dschapi.models.auth.LoginResponse
import ie.bravaza.dschapi.models.auth.LoginStatus
import ie.bravaza.dschapi.models.auth.LogoutStatus

import okhttp3.ResponseBody

import io.reactivex.rxjava3.core.Single

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

import kotlin.coroutines.cancellation.CancellationException

class DoneDealLoginManagerImpl(private val nativeAuthApi: NativeAuthApi, private val authApi: DoneDealAuthApi, private val tokenManager: TokenManager) : NativeLoginManager {
    override suspend fun login(username: String, password: String, scope: String): LoginStatus {
        return try {
            val loginResponse = authApi.login(username, password, scope)
            // Tokens are stored before Success is returned; if storing throws, the catch below
            // reports GeneralLoginError instead.
            saveResultsIntoTokenManager(loginResponse, username)
            LoginStatus.Success(loginResponse.idToken)
        } catch (ex: Exception) {
            // Rethrown so coroutine cancellation still propagates instead of being reported as a
            // login error.
            if (ex is CancellationException) throw ex
            if (ex is HttpException) {
                // Only a 401 yields InvalidCredentials. Every other HTTP error and every non-HTTP
                // exception but a cancellation becomes GeneralLoginError with the exception
                // message, which may be null.
                if (ex.code() == 401) {
                    // Try to extract the message from the error body
                    val errorMessage = try {
                        // string() consumes the OkHttp body, so it can be read only once; a
                        // missing response or body gives a null JSON string.
                        val errorJson = ex.response()?.errorBody()?.string()
                        val errorObj = try {
                            errorJson?.let { JSONObject(it) }
                        } catch (e: JSONException) { null }
                        // Example: a body of {"error_description":"Account locked"} yields
                        // "Account locked", while a body without that key, a non-JSON body or no
                        // body yields the default text.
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

    /**
     * userName is not used; the answer depends only on the token manager's own state.
     */
    override fun isRefreshTokenStillValid(userName: String):Boolean {
        return tokenManager.isRefreshTokenStillValid()
    }

    override fun saveLoginResponseIntoTokenManager(loginResponse: LoginResponse, userName: String) {
        saveResultsIntoTokenManager(loginResponse, userName)
    }

    override fun logout(userName: String): Single<LogoutStatus> {
        // When no access token is stored, the Single succeeds with USER_ALREADY_LOGOUT and nothing
        // is cleared or sent.
        val refreshToken = if (this.isUserLoggedIn(userName)) {
            tokenManager.getRefreshTokenForUserName(userName)
        } else {
            return Single.create { emitter ->
                emitter.onSuccess(LogoutStatus.USER_ALREADY_LOGOUT)
            }
        }
        // Local tokens are cleared as soon as logout is called, not inside the block passed to
        // Single.create.
        tokenManager.clearTokens()
        return Single.create { emitter ->
            if (refreshToken == null) {
                emitter.onError(RuntimeException("No valid refresh token"))
                return@create
            }
            // execute() runs the request synchronously on the subscribing thread; an unsuccessful
            // response becomes an error carrying the HTTP status message.
            nativeAuthApi.logout(userName, refreshToken).execute().run {
                if (this.isSuccessful) {
                    emitter.onSuccess(LogoutStatus.LOGOUT_SUCCESS)
                } else {
                    emitter.onError(RuntimeException(this.message()))
                }
            }
        }
    }

    override fun dealerHubLogin(username: String, password: String): Single<LoginResponse> {
        TODO("Not yet implemented")
    }

    override fun dealerHubLogout(): Single<ResponseBody> {
        TODO("Not yet implemented")
    }

    private fun accessTokenIsPresentForUserName(userName: String) = tokenManager.getAccessTokenForUserName(userName) != null

    /**
     * Saves the access token before the refresh token, both under userName;
     * saveLoginResponseIntoTokenManager also routes responses passed in by callers through here.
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
