package com.tornemex.ie.ui.myadverts.pendingads

import android.content.Context

import com.tornemex.ie.api.retrofit.mydaft.MigratedMDRetrofitApiService
import com.tornemex.ie.api.retrofit.mydaft.getMyAdsConvertedToList
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.network.api.PlaceAdApi
import com.tornemex.ie.network.models.ad.daft.placead.AdConvertResponse
import com.tornemex.ie.ui.myadverts.pendingads.interfaces.PendingAdsInteractor

import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

/**
 * Implements the PendingAdsInteractor interface.
 */
class PendingAdsInteractorImpl (
    override val activity: Context,
    private val ioDispatcher: CoroutineContext,
    private val migratedMDRetrofitApiService: MigratedMDRetrofitApiService,
    private val placeAdApi: PlaceAdApi
) : PendingAdsInteractor {

    /**
     * Calls the migrated MD services via the retrofit client.
     *
     * @return a list of DaftAd objects.
     */
    override suspend fun requestPendingAds(): List<DaftAd> {
        // Runs on ioDispatcher, so callers may suspend from the main thread. Exceptions from the
        // call are rethrown to the caller.
        return withContext(ioDispatcher) {
            migratedMDRetrofitApiService.getMyAdsConvertedToList("pending", 0, 50)
        }
    }

    /**
     * Calls the Place Ad API service to return an AdConvertResponse object containing the web path
     * to go to the web place ad page.
     *
     * @param pendingAdId the pending ad id string
     *
     * @return an AdConvertResponse object.
     */
    override suspend fun convertAdId(pendingAdId: String): AdConvertResponse {
        return withContext(ioDispatcher) {
            // Runs on ioDispatcher. Any exception thrown by convertAdId is rethrown by withContext
            // to the caller.
            placeAdApi.convertAdId(pendingAdId)
        }
    }
}
