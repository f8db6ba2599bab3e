/*
 * Declares login, logout and token-state operations for login managers; login suspends, while
 * logout and the dealer-hub calls return RxJava Singles.
 */
package ie.bravaza.dschapi.utils

import ie.bravaza.dschapi.models.auth.LoginResponse
import ie.bravaza.dschapi.models.auth.LoginStatus
import ie.bravaza.dschapi.models.auth.LogoutStatus

import okhttp3.ResponseBody

import io.reactivex.rxjava3.core.Single

interface NativeLoginManager {
    /**
     * scope defaults to "openid" when callers omit it, and overrides use this default.
     */
    suspend fun login(username: String, password: String, scope: String = "openid"): LoginStatus
    fun isUserLoggedIn(userName: String): Boolean
    fun isRefreshTokenStillValid(userName: String):Boolean
    fun saveLoginResponseIntoTokenManager(loginResponse: LoginResponse, userName: String)
    fun logout(userName: String): Single<LogoutStatus>
    fun dealerHubLogin(username: String, password: String): Single<LoginResponse>
    fun dealerHubLogout(): Single<ResponseBody>
}
