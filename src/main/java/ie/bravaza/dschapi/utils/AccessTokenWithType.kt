/*
 * Access token and its type, plus an optional refresh token and expiry.
 */
package ie.bravaza.dschapi.utils

data class AccessTokenWithType(
    val accessTokenType: String,
    val accessToken: String,
    val newNativeRefreshToken: String? = null,
    val newNativeRefreshTokenExpireTime: Long? = null
)
