/*
 * Logout request body sent with snake_case keys. Only the user name and refresh token must be
 * given; grant_type defaults to refresh_token, and the client secret and client id have fixed
 * defaults.
 */
package ie.bravaza.dschapi.models.auth

import ie.bravaza.dschapi.api.daft.NativeAuthApi

import com.squareup.moshi.Json

data class LogoutRequestBody(
        @Json(name = "username")
        val userName: String,
        @Json(name = "refresh_token")
        val refreshToken: String,
        @Json(name = "grant_type")
        val requestType: String = "refresh_token",
        @Json(name = "client_secret")
        val keycloakAccessToken: String = NativeAuthApi.KEYCLOAK_ACCESS_TOKEN,
        @Json(name = "client_id")
        val keycloakClientId: String = "KEYCLOAK_CLIENT_ID_PLACEHOLDER"
)
