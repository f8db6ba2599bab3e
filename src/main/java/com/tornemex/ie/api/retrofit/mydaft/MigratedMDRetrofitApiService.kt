/*
 * Declares the Retrofit endpoints for listing the user's own ads, loading one ad of each type by
 * state and id, reading pricing per ad type, and activating, deactivating or renewing an ad. Every
 * call is a suspend function, so it runs from a coroutine and a failed request surfaces as a
 * thrown exception rather than a return value.
 */
package com.tornemex.ie.api.retrofit.mydaft

import com.tornemex.ie.api.dapi.response.MDAdListResponseModel
import com.tornemex.ie.model.dapi.MDCommercialAdModel
import com.tornemex.ie.model.dapi.MDNewHomeAdModel
import com.tornemex.ie.model.dapi.MDParkingAdModel
import com.tornemex.ie.model.dapi.MDRentalAdModel
import com.tornemex.ie.model.dapi.MDSaleAdModel
import com.tornemex.ie.model.dapi.MDSharingAdModel
import com.tornemex.ie.model.dapi.MDShortTermAdModel
import com.tornemex.ie.model.dapi.PriceModel

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MigratedMDRetrofitApiService {

    /**
     * Pages with offset and limit query parameters; for example state s, offset 20, limit 10
     * requests /my_ads?state=s&offset=20&limit=10.
     */
    @GET("/my_ads")
    suspend fun getMyAds(@Query("state") state: String, @Query("offset") offset: Int, @Query("limit") limit: Int): MDAdListResponseModel

    /**
     * Each per-type lookup fills both path segments, so state s and id 42 request
     * /new_development_ads/s/42.
     */
    @GET("/new_development_ads/{state}/{id}")
    suspend fun newHomeAdWithState(@Path("state") state: String, @Path("id") id: Int): MDNewHomeAdModel

    @GET("/rental_ads/{state}/{id}")
    suspend fun rentalAdWithState(@Path("state") state: String, @Path("id") id: Int): MDRentalAdModel

    @GET("/sale_ads/{state}/{id}")
    suspend fun saleAdWithState(@Path("state") state: String, @Path("id") id: Int): MDSaleAdModel

    @GET("/sharing_ads/{state}/{id}")
    suspend fun sharingAdWithState(@Path("state") state: String, @Path("id") id: Int): MDSharingAdModel

    @GET("/shortterm_ads/{state}/{id}")
    suspend fun shortTermAdWithState(@Path("state") state: String, @Path("id") id: Int): MDShortTermAdModel

    @GET("/parking_ads/{state}/{id}")
    suspend fun parkingAdWithState(@Path("state") state: String, @Path("id") id: Int): MDParkingAdModel

    @GET("/commercial_ads/{state}/{id}")
    suspend fun commercialAdWithState(@Path("state") state: String, @Path("id") id: Int): MDCommercialAdModel

    @GET("/{ad_type}/pricing")
    suspend fun getPrice(@Path("ad_type") adType: String): ArrayList<PriceModel>

    /**
     * These three actions return Unit, so any response body is ignored; adType becomes the first
     * path segment.
     */
    @POST("/{ad_type}/{id}/activate")
    suspend fun activateAd(@Path("ad_type") adType: String, @Path("id") adId: Int)

    @POST("/{ad_type}/{id}/deactivate")
    suspend fun deactivateAd(@Path("ad_type") adType: String, @Path("id") adId: Int)

    @POST("/{ad_type}/{id}/renew")
    suspend fun renewAd(@Path("ad_type") adType: String, @Path("id") adId: Int)
}
