/*
 * Converts ad ids between legacy site ids and single-platform ids through the mapper service, each
 * call emitting one MappedAdId.
 */
package com.tornemex.ie.network.api

import com.tornemex.ie.network.models.MappedAdId

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface AdMapperApi {

    companion object {
        /**
         * The leading slash makes Retrofit resolve these paths from the host root, dropping any
         * path part of the mapper base URL.
         */
        const val CONVERT_LEGACY_AD_ID_SP_ID = "/v1/ad/mapper/site/{siteName}/id/{id}"
        const val CONVERT_SP_ID_TO_LEGACY_AD_ID = "/v1/ad/mapper/id/{id}"
    }

    @GET(CONVERT_LEGACY_AD_ID_SP_ID)
    fun convertLegacyAdIdToSinglePlatformId(
        @Path("siteName") siteName: String,
        @Path("id") id: Int
    ): Single<MappedAdId>

    @GET(CONVERT_SP_ID_TO_LEGACY_AD_ID)
    fun convertSinglePlatformIdToLegacySiteId(
        @Path("id") id: Int
    ): Single<MappedAdId>
}
