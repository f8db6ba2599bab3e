/*
 * Six required login response values mapped from snake_case JSON keys via @Json; as none is
 * nullable, the generated adapter throws when any key is missing or null.
 */
package com.tornemex.ie.network.models.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoginResponse(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "token_type") val accessTokenType: String,
    @Json(name = "expires_in") val accessTokenExpiresIn: Long,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "refresh_expires_in") val refreshTokenExpiresIn: Long,
    @Json(name = "id_token") val idToken: String,
)
