/*
 * Declares login and logout for a user name, checks on stored tokens, and storing the tokens from
 * a login response. Login is a suspend call that returns a LoginStatus, with the scope defaulting
 * to openid. Logout and the dealer hub calls return RxJava Singles.
 */
package com.tornemex.ie.network.utils

import com.tornemex.ie.network.models.auth.LoginResponse
import com.tornemex.ie.network.models.auth.LoginStatus
import com.tornemex.ie.network.models.auth.LogoutStatus

import io.reactivex.rxjava3.core.Single

import okhttp3.ResponseBody

interface NativeLoginManager {
    fun isUserLoggedIn(userName: String): Boolean
    fun isRefreshTokenStillValid(userName: String): Boolean

    suspend fun login(userName: String, password: String, scope: String = "openid"): LoginStatus
    fun logout(userName: String): Single<LogoutStatus>

    fun saveLoginResponseIntoTokenManager(
        response: LoginResponse,
        userName: String
    )

    fun dealerHubLogin(username: String, password: String): Single<LoginResponse>
    fun dealerHubLogout(): Single<ResponseBody>
}
