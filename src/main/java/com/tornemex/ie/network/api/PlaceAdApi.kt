/*
 * Declares Retrofit calls that relist an ad by PUTting a new state and that map a legacy ad id
 * string to the current id.
 */
package com.tornemex.ie.network.api

import com.tornemex.ie.network.models.ad.daft.placead.AdConvertResponse
import com.tornemex.ie.network.models.ad.daft.placead.AdRelistBody
import com.tornemex.ie.network.models.ad.daft.placead.AdRelistResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface PlaceAdApi {

    @PUT(RESTORE_AD)
    suspend fun relistAd(
        @Path("adId") adId: Int,
        @Body adRelistBody: AdRelistBody
    ): AdRelistResponse

    @GET(CONVERT_AD_ID)
    suspend fun convertAdId(
        @Path("legacyAdId") legacyAdIdWithTypeIdentifier: String
    ): AdConvertResponse

    companion object {
        /**
         * The leading slash makes Retrofit resolve these paths from the host root, dropping any
         * path segment of the base URL, unlike the relative paths in the other interfaces.
         */
        const val CONVERT_AD_ID = "/api/v1/ads/sites/daft/convert/{legacyAdId}"
        const val RESTORE_AD = "/api/v1/properties/{adId}/state"
    }
}
