/*
 * Sends OpenID Connect requests as form-encoded POSTs to a Keycloak realm for password login,
 * refresh-token renewal and logout. Each call fills client_id and client_secret from companion
 * defaults. So setDebugEnv or setProductionEnv must run before the first request. Kotlin evaluates
 * default arguments on every call, so switching environments later changes the secret sent by all
 * later requests.
 */
package com.tornemex.ie.network.api

import com.tornemex.ie.network.models.auth.LoginResponse
import com.tornemex.ie.network.models.auth.LogoutResponse
import com.tornemex.ie.network.models.auth.RefreshResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface NativeAuthApi {

    @FormUrlEncoded
    @POST(LOGIN)
    suspend fun login(
        @Field("username") userName: String,
        @Field("password") password: String,
        @Field("scope") scope: String,
        @Field("grant_type") requestType: String = "password",
        @Field("client_secret") keycloakAccessToken: String = KEYCLOAK_ACCESS_TOKEN,
        @Field("client_id") keycloakClientId: String = KEYCLOAK_CLIENT_ID
    ): LoginResponse

    @FormUrlEncoded
    @POST(LOGOUT)
    fun logout(
        @Field("username") userName: String,
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") requestType: String = "refresh_token",
        @Field("client_secret") keycloakAccessToken: String = KEYCLOAK_ACCESS_TOKEN,
        @Field("client_id") keycloakClientId: String = KEYCLOAK_CLIENT_ID
    ): Call<LogoutResponse>

    @FormUrlEncoded
    @POST(REFRESH_TOKEN)
    suspend fun refreshSession(
        @Field("username") userName: String,
        @Field(value = "refresh_token") refreshToken: String,
        @Field(value = "grant_type") typeOfRequest: String = "refresh_token",
        @Field("client_secret") keycloakAccessToken: String = KEYCLOAK_ACCESS_TOKEN,
        @Field("client_id") keycloakClientId: String = KEYCLOAK_CLIENT_ID
    ): RefreshResponse

    companion object {
        const val LOGIN = "auth/realms/daft/protocol/openid-connect/token"
        const val LOGOUT = "auth/realms/daft/protocol/openid-connect/logout"
        /**
         * Same path as LOGIN; the server tells the two flows apart by the grant_type field,
         * password for login and refresh_token for refreshSession.
         */
        const val REFRESH_TOKEN = "auth/realms/daft/protocol/openid-connect/token"
        const val KEYCLOAK_CLIENT_ID = "YOUR_KEYCLOAK_CLIENT_ID"
        
        // Client secret, set by setDebugEnv or setProductionEnv
        var KEYCLOAK_ACCESS_TOKEN: String = ""
        
        fun setDebugEnv() {
            KEYCLOAK_ACCESS_TOKEN = "YOUR_DEBUG_CLIENT_SECRET"
        }
        
        fun setProductionEnv() {
            KEYCLOAK_ACCESS_TOKEN = "YOUR_PRODUCTION_CLIENT_SECRET"
        }
    }
}
