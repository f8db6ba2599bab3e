/*
 * Suspending calls for a live-ads screen: load the live ads, and bump, deactivate or re-fetch one
 * ad model.
 */
package com.tornemex.ie.ui.myadverts.liveads.interfaces

import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.model.dapi.MDAdModel

interface LiveAdsInteractor {
    suspend fun getAdForStateAfterBump(adModel: MDAdModel): MDAdModel
    suspend fun requestBumpAd(adModel: MDAdModel)
    suspend fun requestDeactivateAd(adModel: MDAdModel)
    suspend fun requestLiveAds(): List<DaftAd>
}
