/*
 * Carries an access token with its type and, optionally, a new refresh token and its expiry; Moshi
 * generates its JSON adapter.
 */
package com.tornemex.ie.network.utils

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessTokenWithType(
    val accessTokenType: String,
    val accessToken: String,
    val newNativeRefreshToken: String? = null,
    val newNativeRefreshTokenExpireTime: Long? = null
)
