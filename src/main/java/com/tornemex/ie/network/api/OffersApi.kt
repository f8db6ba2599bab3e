/*
 * Declares Retrofit suspend endpoints under one property's offers path: reading its offers,
 * submitting an offer and registering a bidder. The ad id fills {ad_id} in every path.
 */
package com.tornemex.ie.network.api

import com.tornemex.ie.network.models.ad.daft.offers.AdOffers
import com.tornemex.ie.network.models.ad.daft.offers.CreateBidderBody
import com.tornemex.ie.network.models.ad.daft.offers.MakeOfferBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface OffersApi {

    @GET(FETCH_OFFERS)
    suspend fun fetchOffers(
        @Path("ad_id") adId: Int
    ): AdOffers

    @POST(MAKE_OFFER)
    suspend fun makeOffer(
        @Path("ad_id") adId: Int,
        @Body body: MakeOfferBody
    ): Response<Unit>

    @POST(CREATE_BIDDER)
    suspend fun createBidder(
        @Path("ad_id") adId: Int,
        @Body body: CreateBidderBody
    ): Response<Unit>

    companion object {
        const val FETCH_OFFERS = "api/v1/properties/{ad_id}/offers"
        const val MAKE_OFFER = "api/v1/properties/{ad_id}/offers/submissions"
        const val CREATE_BIDDER = "api/v1/properties/{ad_id}/offers/bidders"
    }

}
