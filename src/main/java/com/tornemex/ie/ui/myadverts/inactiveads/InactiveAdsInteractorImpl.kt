/*
 * Fetches inactive ads and activates single ads through MigratedMDRetrofitApiService. Each call is
 * moved onto the injected I/O context, so the presenter can call these suspend functions from a
 * coroutine on the main context.
 */
package com.tornemex.ie.ui.myadverts.inactiveads

import android.content.Context
import com.tornemex.ie.api.retrofit.mydaft.MigratedMDRetrofitApiService
import com.tornemex.ie.api.retrofit.mydaft.getMyAdsConvertedToList
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.ui.myadverts.inactiveads.interfaces.InactiveAdsInteractor
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class InactiveAdsInteractorImpl(
        val activity: Context,
        private val ioDispatcher: CoroutineContext,
        private val migratedMDRetrofitApiService: MigratedMDRetrofitApiService
): InactiveAdsInteractor {

    suspend fun requestInactiveAds(): List<DaftAd> = withContext(ioDispatcher) {
        // Uses the same fixed arguments on every call, and any exception from the service reaches
        // the caller.
        migratedMDRetrofitApiService.getMyAdsConvertedToList("inactive", 0, 50)
    }

    suspend fun activateAd(daftAd: DaftAd) {
        withContext(ioDispatcher) {
            // The ad id is converted with toInt, so the id must parse as an Int or this throws.
            migratedMDRetrofitApiService.activateAd(daftAd.adType.myDaftApiName, daftAd.adId.toInt())
        }
    }
}
