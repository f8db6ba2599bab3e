/*
 * Adapts the AccessTokenManager contract onto TokenManager. Reads and removal pass straight
 * through, and each add call unpacks an AccessTokenWithType into the named arguments that
 * TokenManager's save methods take.
 */
package com.tornemex.ie.network.utils

class AccessTokenManagerImpl(
    private val tokenManager: TokenManager
) : AccessTokenManager {

    override fun getAccessTokenWithType(): String? {
        return tokenManager.getAccessTokenWithType()
    }

    override fun getAccessTokenWithoutType(): String? {
        return tokenManager.getAccessTokenWithoutType()
    }

    override fun addAccessToken(accessTokenWithType: AccessTokenWithType) {
        tokenManager.saveAccessToken(
            accessTokenType = accessTokenWithType.accessTokenType,
            accessToken = accessTokenWithType.accessToken
        )
    }

    override fun addAccessToken(accessTokenWithType: AccessTokenWithType, userName: String) {
        tokenManager.saveAccessToken(
            accessTokenType = accessTokenWithType.accessTokenType,
            accessToken = accessTokenWithType.accessToken,
            userName = userName
        )
    }

    override fun addRefreshToken(accessTokenWithType: AccessTokenWithType, username: String) {
        // The refresh token is kept only when an expiry time came with it, which is why the !!
        // below cannot meet null. For example, a token with a null expiry, or a missing token,
        // saves nothing and leaves any earlier refresh token as it was.
        val newNativeRefreshToken = accessTokenWithType.newNativeRefreshToken.takeIf { accessTokenWithType.newNativeRefreshTokenExpireTime != null }
        if (newNativeRefreshToken != null) {
            tokenManager.saveRefreshToken(
                refreshToken = newNativeRefreshToken,
                timeInSecondsBeforeExpire = accessTokenWithType.newNativeRefreshTokenExpireTime!!,
                userName = username
            )
        }
    }

    override fun removeAccessToken() {
        tokenManager.removeAccessToken()
    }
}
