/*
 * Login reply decoded by Moshi. @Json maps snake_case keys such as access_token and expires_in
 * onto camel-case properties, including an id token.
 */
package ie.bravaza.dschapi.models.auth

import com.squareup.moshi.Json

class LoginResponse (
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "token_type")
    val accessTokenType: String,
    @Json(name = "expires_in")
    val accessTokenExpiresIn: Long,
    @Json(name = "refresh_token")
    val refreshToken: String,
    @Json(name = "refresh_expires_in")
    val refreshTokenExpiresIn: Long,
    @Json(name = "id_token")
    val idToken: String
)
