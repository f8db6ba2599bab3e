/*
 * Declares the Done Deal Retrofit calls for password login and token refresh against the private
 * realm's OpenID Connect token path. Both calls default their grant type and client credentials
 * from the companion object. The client secret is a var, so each call reads its current value when
 * the default argument is evaluated.
 */
package ie.bravaza.dschapi.api.donedeal

import ie.bravaza.dschapi.models.auth.LoginResponse
import ie.bravaza.dschapi.models.auth.RefreshResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DoneDealAuthApi {
    /**
     * Uses the password grant and sends deviceId as the scope field.
     */
    @FormUrlEncoded
    @POST(LOGIN)
    suspend fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("scope") deviceId: String,
        @Field("grant_type") grantType: String = "password",
        @Field("client_secret") clientSecret: String = KEYCLOAK_ACCESS_TOKEN,
        @Field("client_id") clientId: String = KEYCLOAK_CLIENT_ID
    ): LoginResponse

    /**
     * Posts to the same path as login, but with the refresh_token grant and the caller's refresh
     * token.
     */
    @FormUrlEncoded
    @POST(REFRESH_TOKEN)
    suspend fun refreshSession(
        @Field("username") username: String,
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String = "refresh_token",
        @Field("client_secret") clientSecret: String = KEYCLOAK_ACCESS_TOKEN,
        @Field("client_id") clientId: String = KEYCLOAK_CLIENT_ID
    ): RefreshResponse

    companion object {
        /**
         * LOGIN and REFRESH_TOKEN share one path.
         */
        const val LOGIN = "auth/realms/private/protocol/openid-connect/token"
        const val REFRESH_TOKEN = "auth/realms/private/protocol/openid-connect/token"

        var KEYCLOAK_ACCESS_TOKEN = ""
        const val KEYCLOAK_CLIENT_ID = "YOUR_CLIENT_ID"
        fun setProductionEnv() {
        }
        fun setDebugEnv() {
        }
        const val LOGOUT = "auth/realms/private/protocol/openid-connect/logout"
    }
}
