/*
 * Runs the network calls that change an ad's status or relist it, off the caller's thread. Each
 * suspend method switches to the injected ioDispatcher with withContext, calls either the MD
 * Retrofit service or PlaceAdApi, and resumes the caller with the result. Exceptions from those
 * calls pass on to the caller, and cancelling the caller's coroutine also cancels the switched
 * block.
 */
package com.tornemex.ie.ui.search.details.main.edit

import com.tornemex.ie.api.retrofit.mydaft.MigratedMDRetrofitApiService
import com.tornemex.ie.network.api.PlaceAdApi
import com.tornemex.ie.network.models.ad.daft.placead.AdConvertResponse
import com.tornemex.ie.network.models.ad.daft.placead.AdRelistBody
import com.tornemex.ie.network.models.ad.daft.placead.AdRelistResponse
import com.tornemex.ie.ui.search.details.main.edit.interfaces.EditPropertyDetailsInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class EditPropertyDetailsInteractorImpl(
    private val dapiRetrofit: MigratedMDRetrofitApiService,
    private val placeAdApi: PlaceAdApi,
    private val ioDispatcher: CoroutineContext
) : EditPropertyDetailsInteractor {

    /**
     * Activate, deactivate and renew go through the Retrofit service, discard any result and
     * return Unit.
     */
    override suspend fun activateAd(adId: String, adType: Int): Unit =
        withContext(ioDispatcher) {
            dapiRetrofit.activateAd(adId, adType)
        }

    override suspend fun deactivateAd(adId: String, adType: Int): Unit =
        withContext(ioDispatcher) {
            dapiRetrofit.deactivateAd(adId, adType)
        }

    override suspend fun renewAd(adId: String, adType: Int): Unit =
        withContext(ioDispatcher) {
            dapiRetrofit.renewAd(adId, adType)
        }
    /**
     * Conversion and relisting go through PlaceAdApi and return its response; relisting takes a
     * numeric id rather than the string id used above.
     */
    override suspend fun convertAdId(adId: String): AdConvertResponse {
        return withContext(ioDispatcher) {
            placeAdApi.convertAdId(adId)
        }
    }

    override suspend fun relistAd(adId: Int, request: AdRelistBody): AdRelistResponse {
        return withContext(ioDispatcher) {
            placeAdApi.relistAd(
                adId,
                request
            )
        }
    }
}
