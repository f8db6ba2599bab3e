/*
 * Declares Retrofit form-encoded POST calls to an OpenID Connect endpoint for password login,
 * refresh-token renewal and logout. Each call defaults its grant type and client credentials from
 * the companion object. Kotlin evaluates default arguments at each call, so the client secret sent
 * is whatever setDebugEnv or setProductionEnv last assigned.
 */
package ie.bravaza.dschapi.api.daft

import ie.bravaza.dschapi.models.auth.LoginResponse
import ie.bravaza.dschapi.models.auth.LogoutResponse
import ie.bravaza.dschapi.models.auth.RefreshResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface NativeAuthApi {
    /**
     * Uses the password grant and sends the deviceId argument in the scope field.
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
     * Returns a Call rather than suspending, so the caller chooses whether to execute or enqueue
     * it.
     */
    @FormUrlEncoded
    @POST(LOGOUT)
    fun logout(
        @Field("username") username: String,
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String = "refresh_token",
        @Field("client_secret") clientSecret: String = KEYCLOAK_ACCESS_TOKEN,
        @Field("client_id") clientId: String = KEYCLOAK_CLIENT_ID
    ): Call<LogoutResponse>

    /**
     * Posts to the same path as login; only the refresh_token grant type and fields differ.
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
        const val LOGIN = "auth/realms/daft/protocol/openid-connect/token"
        const val LOGOUT = "auth/realms/daft/protocol/openid-connect/logout"
        /**
         * Shares its path with LOGIN.
         */
        const val REFRESH_TOKEN = "auth/realms/daft/protocol/openid-connect/token"

        const val KEYCLOAK_CLIENT_ID = "YOUR_CLIENT_ID"
        /**
         * This is a mutable var rather than a const, so its value is read anew as a default
         * argument on every call.
         */
        var KEYCLOAK_ACCESS_TOKEN = ""

        fun setDebugEnv() {
            KEYCLOAK_ACCESS_TOKEN = "YOUR_DEBUG_CLIENT_SECRET"
        }

        fun setProductionEnv() {
            KEYCLOAK_ACCESS_TOKEN = "YOUR_PRODUCTION_CLIENT_SECRET"
        }
    }
}
