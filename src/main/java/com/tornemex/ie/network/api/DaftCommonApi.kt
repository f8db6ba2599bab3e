/*
 * Declares Retrofit suspend endpoints for an ad's reply data, a user's saved replies and a
 * mortgage comparison. Retrofit fills each {placeholder} in the path constants from the @Path
 * argument with the same value and resolves these relative paths against the client's base URL.
 */
package com.tornemex.ie.network.api

import com.tornemex.ie.network.models.ad.daft.AdReply
import com.tornemex.ie.network.models.ad.daft.SavedReply
import com.tornemex.ie.network.models.ad.daft.mortgage.MortgageComparisonBody
import com.tornemex.ie.network.models.ad.daft.mortgage.MortgageComparisonResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface DaftCommonApi {
    @GET(AD_REPLY)
    suspend fun fetchAdReply(
        @Path("adId") adId: Int,
    ): AdReply

    /**
     * Only this call returns Response, so callers get non-2xx results as a value to inspect; the
     * other two throw HttpException on an error status.
     */
    @POST(MORTGAGE_COMPARISON)
    suspend fun fetchMortgageComparison(
        @Body body: MortgageComparisonBody,
    ): Response<MortgageComparisonResult>

    @GET(SAVED_REPLY)
    suspend fun fetchSavedReply(
        @Path("id") userID: Int,
    ): SavedReply

    companion object {
        const val AD_REPLY = "api/v1/ads/{adId}/reply"
        const val SAVED_REPLY = "api/v1/users/{id}/saved/replies"
        const val MORTGAGE_COMPARISON = "old/v1/daft-mortgages/comparison"
    }
}
