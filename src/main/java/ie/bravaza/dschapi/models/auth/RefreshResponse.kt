/*
 * Token refresh reply, mapped from snake_case keys like LoginResponse but without an id token.
 */
package ie.bravaza.dschapi.models.auth

import com.squareup.moshi.Json

class RefreshResponse (
        @Json(name = "access_token")
        val accessToken: String,
        @Json(name = "token_type")
        val accessTokenType: String,
        @Json(name = "expires_in")
        val accessTokenExpiresIn: Long,
        @Json(name = "refresh_token")
        val refreshToken: String,
        @Json(name = "refresh_expires_in")
        val refreshTokenExpiresIn: Long
)
