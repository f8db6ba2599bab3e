/*
 * Registers and removes a push token for a user, addressed by userId in the path.
 */
package com.tornemex.ie.network.api

import kotlin.Unit

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface DaftAccountsApi {

    companion object {
        const val CREATE_PUSH_TOKEN = "v1/users/{userId}/tokens/push"
        const val DELETE_PUSH_TOKEN = "v1/users/{userId}/tokens/push/{pushToken}"
    }

    /**
     * This has no return type, so a failed status throws. deletePushToken instead returns
     * Response<Unit> and leaves the status for the caller to check.
     */
    @POST(CREATE_PUSH_TOKEN)
    suspend fun createPushToken(
        @Path("userId") userId: Int,
        @Body token: String
    )

    @DELETE(DELETE_PUSH_TOKEN)
    suspend fun deletePushToken(
        @Path("userId") userId: Int,
        @Path("pushToken") pushToken: String
    ): Response<Unit>
}
