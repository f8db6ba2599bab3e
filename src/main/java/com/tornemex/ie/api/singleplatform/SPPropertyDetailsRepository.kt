/*
 * Forwards ad-detail requests to the Api's adDetailsApi, offersApi and daftDaftCommonApi without
 * transforming, caching or threading anything. Detail fetches and message sends return RxJava
 * Single and Completable values. Offer and reply lookups are suspend functions.
 */
package com.tornemex.ie.api.singleplatform

import com.tornemex.ie.network.Api
import com.tornemex.ie.network.models.ad.AdReplyMessageBody
import com.tornemex.ie.network.models.ad.daft.AdReply
import com.tornemex.ie.network.models.ad.daft.PropertyDetailsResponse
import com.tornemex.ie.network.models.ad.daft.SavedReply
import com.tornemex.ie.network.models.ad.daft.offers.AdOffers

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Every member is open, so a subclass can replace any single call.
 */
open class SPPropertyDetailsRepository(private val api : Api) {
    open fun fetchAdDetails(adId: Int): Single<PropertyDetailsResponse> {
        return api.adDetailsApi.getPropertyDetails(adId)
    }
    open fun fetchAdDetailsLegacy(adId: Int): Single<PropertyDetailsResponse> {
        return api.adDetailsApi.getPropertyDetailsLegacy(adId)
    }

    open fun sendMessageToSeller(
        messageBody: AdReplyMessageBody
    ): Completable {
        return api.adDetailsApi.sendMessage(messageBody)
    }

    /**
     * Performs the same send as the one-argument overload, but also passes the recaptcha token and
     * action through to the API.
     */
    open fun sendMessageToSeller(
        messageBody: AdReplyMessageBody,
        recaptchaToken: String,
        recaptchaAction: String
    ): Completable {
        return api.adDetailsApi.sendMessage(messageBody, recaptchaToken, recaptchaAction)
    }

    open suspend fun fetchOffers(adId : Int): AdOffers = api.offersApi.fetchOffers(adId)

    open suspend fun getAdReply(adId : Int): AdReply = api.daftDaftCommonApi.fetchAdReply(adId)
    open suspend fun getSavedReply(userID : Int): SavedReply = api.daftDaftCommonApi.fetchSavedReply(userID)

}
