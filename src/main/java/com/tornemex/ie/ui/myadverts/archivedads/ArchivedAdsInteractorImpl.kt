/*
 * Runs the archived-ads network calls on the injected dispatcher, so callers in a main-thread
 * coroutine suspend instead of blocking. Each method wraps a single API call in withContext and
 * returns its result, and any exception from the call reaches the caller.
 */
package com.tornemex.ie.ui.myadverts.archivedads

import com.tornemex.ie.api.retrofit.mydaft.MigratedMDRetrofitApiService
import com.tornemex.ie.api.retrofit.mydaft.getMyAdsConvertedToList
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.network.api.PlaceAdApi
import com.tornemex.ie.network.models.ad.daft.placead.AdConvertResponse
import com.tornemex.ie.network.models.ad.daft.placead.AdRelistBody
import com.tornemex.ie.network.models.ad.daft.placead.AdRelistResponse
import com.tornemex.ie.ui.myadverts.archivedads.interfaces.ArchivedAdsInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class ArchivedAdsInteractorImpl(val migratedMDRetrofitApiService: MigratedMDRetrofitApiService, val placeAdApi: PlaceAdApi, val ioDispatcher: CoroutineContext) : ArchivedAdsInteractor {
    override suspend fun requestArchivedAds(): List<DaftAd> = withContext(ioDispatcher) {
        // Always asks for ads in the "archived" state with the fixed arguments 0 and 50, so there
        // is no paging here.
        migratedMDRetrofitApiService.getMyAdsConvertedToList("archived", 0, 50)
    }

    override suspend fun convertAdId(adId: String): AdConvertResponse = withContext(ioDispatcher) {
        placeAdApi.convertAdId(adId)
    }

    /**
     * The relist call takes an Int id, while convertAdId takes a String.
     */
    override suspend fun relistAd(adId: Int, body: AdRelistBody): AdRelistResponse = withContext(ioDispatcher) {
        placeAdApi.relistAd(adId, body)
    }
}
