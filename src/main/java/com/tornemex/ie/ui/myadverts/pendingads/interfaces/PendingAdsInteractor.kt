package com.tornemex.ie.ui.myadverts.pendingads.interfaces

import android.content.Context
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.network.models.ad.daft.placead.AdConvertResponse

/**
 * Loads the user's pending ads and converts an ad id for the web payment page.
 */
interface PendingAdsInteractor {
    val activity: Context

    suspend fun requestPendingAds(): List<DaftAd>

    suspend fun convertAdId(pendingAdId: String): AdConvertResponse
}
