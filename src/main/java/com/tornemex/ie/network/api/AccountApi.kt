/*
 * Declares Retrofit endpoints for a user's saved ads and saved searches, all as suspend functions.
 * Paths come from the companion constants, with {userId} and {id} filled by @Path arguments. Calls
 * typed Response<Unit> hand back the HTTP status without throwing on error codes. The others
 * return a parsed body and throw when the call fails.
 */
package com.tornemex.ie.network.api

import com.tornemex.ie.network.models.myaccount.SaveAdBody
import com.tornemex.ie.network.models.myaccount.SavedAdsResponse
import com.tornemex.ie.network.models.myaccount.SavedSearchParamsBody
import com.tornemex.ie.network.models.myaccount.SavedSearchResponse
import com.tornemex.ie.network.models.myaccount.UpdateSearchParamsBody
import com.tornemex.ie.network.models.search.SavedSearchCreateResponse

import kotlin.Unit

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountApi {

    companion object {
        /**
         * Only fetching saved ads uses v2. Create and patch share one path and are told apart by
         * HTTP method.
         */
        const val SAVED_ADS_FETCH = "api/v2/saved-ads/{userId}"
        const val SAVED_ADS_CREATE = "api/v1/saved-ads"
        const val SAVED_ADS_DELETE = "api/v1/saved-ads/{userId}/{id}"
        const val SAVED_ADS_PATCH = "api/v1/saved-ads"
        /**
         * Saved searches are created at a path without userId, while fetch, delete and alert
         * updates sit under the user.
         */
        const val SAVED_SEARCHES_CREATE = "api/v1/saved-searches"
        const val SAVED_SEARCHES_FETCH = "api/v1/users/{userId}/saved/searches"
        const val SAVED_SEARCHES_DELETE = "api/v1/users/{userId}/saved/searches/{id}"
        const val SAVED_SEARCHES_PATCH = "api/v1/users/{userId}/saved/searches/{id}/alerts"
    }

    @DELETE(SAVED_ADS_DELETE)
    suspend fun deleteSavedAd(@Path("userId") userId: Int, @Path("id") id: Int): Response<Unit>

    /**
     * pageSize and from are sent as query parameters, e.g. ?pageSize=25&from=50 for pageSize 25
     * and from 50.
     */
    @GET(SAVED_ADS_FETCH)
    suspend fun fetchAllSavedAds(
        @Path("userId") userId: Int,
        @Query("pageSize") pageSize: Int,
        @Query("from") from: Int
    ): SavedAdsResponse

    @POST(SAVED_ADS_CREATE)
    suspend fun saveAd(
        @Body saveAdBody: SaveAdBody
    ): Response<Unit>

    @PATCH(SAVED_ADS_PATCH)
    suspend fun updateSavedAd(
        @Body saveAdBody: SaveAdBody
    ): Response<Unit>

    @GET(SAVED_SEARCHES_FETCH)
    suspend fun fetchAllSavedSearches(
        @Path("userId") userId: Int
    ): SavedSearchResponse

    @POST(SAVED_SEARCHES_CREATE)
    suspend fun saveSearch(
        @Body saveSearchBody: SavedSearchParamsBody
    ): SavedSearchCreateResponse

    /**
     * This declares no return type, so a success yields Unit and any non-2xx status throws, unlike
     * the Response<Unit> calls.
     */
    @PATCH(SAVED_SEARCHES_PATCH)
    suspend fun updateSearch(
        @Path("userId") userId: Int,
        @Path("id") searchId: Int,
        @Body saveSearchBody: UpdateSearchParamsBody
    )

    @DELETE(SAVED_SEARCHES_DELETE)
    suspend fun deleteSavedSearch(@Path("userId") userId: Int, @Path("id") searchId: Int): Response<Unit>
}
