/*
 * Runs each ad request of a Retrofit service inside withContext on the injected I/O dispatcher, so
 * callers may suspend from any context. Bump and deactivate send the ad type's API name with the
 * id as an Int, the live list passes "live", 0 and 50, and the state lookup picks its endpoint by
 * the ad type's numeric identifier.
 */
package com.tornemex.ie.ui.myadverts.liveads

import com.tornemex.ie.api.retrofit.mydaft.MigratedMDRetrofitApiService
import com.tornemex.ie.api.retrofit.mydaft.getMyAdsConvertedToList
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.model.dapi.MDAdModel
import com.tornemex.ie.ui.myadverts.liveads.interfaces.LiveAdsInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class LiveAdsInteractorImpl(
    private val dapiRetrofit: MigratedMDRetrofitApiService,
    private val ioDispatcher: CoroutineContext,
) : LiveAdsInteractor {

    /**
     * Loads the ad in its given state from the endpoint matching its ad type.
     */
    override suspend fun getAdForStateAfterBump(adModel: MDAdModel): MDAdModel {
        val adId = adModel.adId
        val adType = adModel.adType
        // The not-null assertion throws before any request is made when the ad has no state.
        val state = adModel.getState()!!
        // The conversion runs on the caller's context, so a failing conversion throws before the
        // switch to the dispatcher.
        val adIdAsInt = adId.toInt()
        return withContext(ioDispatcher) {
            // Only identifiers 1 to 6 and 9 map to an endpoint; any other value throws
            // UnsupportedOperationException, which leaves withContext and reaches the caller.
            when (adType.adTypeIdentifier) {
                9 -> dapiRetrofit.newHomeAdWithState(state, adIdAsInt)
                1 -> dapiRetrofit.saleAdWithState(state, adIdAsInt)
                2 -> dapiRetrofit.rentalAdWithState(state, adIdAsInt)
                3 -> dapiRetrofit.sharingAdWithState(state, adIdAsInt)
                4 -> dapiRetrofit.parkingAdWithState(state, adIdAsInt)
                5 -> dapiRetrofit.commercialAdWithState(state, adIdAsInt)
                6 -> dapiRetrofit.shortTermAdWithState(state, adIdAsInt)
                else -> throw UnsupportedOperationException("Unsupported for:$adType")
            }
        }
    }

    @Throws(Throwable::class)
    override suspend fun requestBumpAd(adModel: MDAdModel) {
        withContext(ioDispatcher) {
            dapiRetrofit.renewAd(adModel.adType.myDaftApiName, adModel.adId.toInt())
        }
    }

    @Throws(Throwable::class)
    override suspend fun requestDeactivateAd(adModel: MDAdModel) {
        withContext(ioDispatcher) {
            dapiRetrofit.deactivateAd(adModel.adType.myDaftApiName, adModel.adId.toInt())
        }
    }

    @Throws(Throwable::class)
    override suspend fun requestLiveAds(): List<DaftAd> {
        return withContext(ioDispatcher) {
            dapiRetrofit.getMyAdsConvertedToList("live", 0, 50)
        }
    }
}
