/*
 * Declares the contract for storing, reading, validating and refreshing an access token and a
 * refresh token, each paired with a user name. TokenManagerImpl implements it over a
 * TokenDataSource.
 */
package com.tornemex.ie.network.utils

import com.tornemex.ie.network.api.NativeAuthApi
import com.tornemex.ie.network.models.auth.RefreshResponse

interface TokenManager {
    fun openAuthInternalApi(): NativeAuthApi

    fun loadAccessTokenUserName(): String?

    // region Refresh Token
    fun saveRefreshToken(refreshToken: String, timeInSecondsBeforeExpire: Long, userName: String)

    fun getRefreshToken(): String?

    fun getRefreshTokenForUserName(userName: String): String?

    fun isRefreshTokenStillValid(): Boolean
    // endregion

    // region Access Token
    fun saveAccessToken(accessTokenType: String, accessToken: String, userName: String)

    /**
     * Takes the token before its type, unlike the other saveAccessToken overloads, so swapping the
     * two String arguments compiles silently.
     */
    fun saveAccessToken(
        accessToken: String,
        accessTokenType: String,
        timeInSecondsBeforeExpire: Long,
        userName: String
    )

    /**
     * A null expiry replaces only the token and keeps the stored expiry time.
     */
    fun updateRefreshToken(refreshToken: String, timeInSecondsBeforeExpire: Long?)

    fun getAccessTokenForUserName(userName: String): String?

    fun getAccessTokenWithoutType(): String?

    fun getAccessTokenWithType(): String?

    fun clearTokens()
    // endregion Access Token

    fun isAccessTokenStillValid(): Boolean

    fun removeAccessToken()

    fun saveAccessToken(accessTokenType: String, accessToken: String)

    /**
     * Sends the stored user name and refresh token to NativeAuthApi.refreshSession and returns its
     * response.
     */
    suspend fun updateTokenNatively(): RefreshResponse

    /**
     * Joins type and token with a space, or returns null if either is missing.
     */
    fun extractAccessTokenWithType(type: String?, token: String?): String?
}
