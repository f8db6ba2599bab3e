/*
 * Adapts TokenManager to the AccessTokenManager interface by forwarding each call. It unpacks
 * AccessTokenWithType into the separate type, token and username arguments that TokenManager's
 * save methods take.
 */
package ie.bravaza.dschapi.utils

class AccessTokenManagerImpl(
    private val tokenManager: TokenManager
) : AccessTokenManager {

    override fun getAccessTokenWithType(): String? {
        return tokenManager.accessTokenWithType
    }

    override fun getAccessTokenWithoutType(): String? {
        return tokenManager.accessTokenWithoutType
    }

    override fun addAccessToken(accessTokenWithType: AccessTokenWithType) {
        tokenManager.saveAccessToken(accessTokenWithType.accessTokenType, accessTokenWithType.accessToken)
    }

    override fun addAccessToken(accessTokenWithType: AccessTokenWithType, userName: String) {
        tokenManager.saveAccessToken(accessTokenWithType.accessTokenType, accessTokenWithType.accessToken, userName)
    }

    override fun removeAccessToken() {
        tokenManager.removeAccessToken()
    }

    /**
     * Saves only when both the refresh token and its expiry are present; if either is null, the
     * call silently does nothing. Checking these vals lets Kotlin smart-cast them to non-null.
     */
    override fun addRefreshToken(accessTokenWithType: AccessTokenWithType, username: String) {
        if (accessTokenWithType.newNativeRefreshToken != null && accessTokenWithType.newNativeRefreshTokenExpireTime != null) {
            tokenManager.saveRefreshToken(accessTokenWithType.newNativeRefreshToken, accessTokenWithType.newNativeRefreshTokenExpireTime, username)
        }
    }
}
