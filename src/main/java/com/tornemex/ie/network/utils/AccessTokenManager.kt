/*
 * Declares reading the stored access token with or without its type, saving access or refresh
 * tokens, and removing the access token.
 */
package com.tornemex.ie.network.utils

interface AccessTokenManager {
    fun getAccessTokenWithType(): String?
    fun getAccessTokenWithoutType(): String?
    fun addAccessToken(accessTokenWithType: AccessTokenWithType)
    fun addAccessToken(accessTokenWithType: AccessTokenWithType, username: String)
    fun addRefreshToken(accessTokenWithType: AccessTokenWithType, username: String)
    fun removeAccessToken()
}
