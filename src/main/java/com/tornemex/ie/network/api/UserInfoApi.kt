/*
 * Reads a user's profile and updates that user's consents, both keyed by the numeric id that fills
 * {userId}.
 */
package com.tornemex.ie.network.api

import com.tornemex.ie.network.models.auth.userinfo.Consent
import com.tornemex.ie.network.models.auth.userinfo.UserInfo
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface UserInfoApi {

    @GET(GET_USER_INFO)
    suspend fun getUserInfo(
        @Path("userId") userId: Int
    ): UserInfo

    /**
     * PATCH sends the Consent object as the body. The Response<Unit> result lets callers check the
     * status without a reply body being parsed.
     */
    @PATCH(UPDATE_CONSENTS)
    suspend fun updateUserConsents(
        @Path("userId") userId: Int,
        @Body consents: Consent
    ): Response<Unit>

    companion object {
        const val GET_USER_INFO = "api/v1/users/{userId}"
        const val UPDATE_CONSENTS = "api/v1/users/{userId}/consents"
    }

}
