/*
 * Declares the suspending data calls for archived ads: loading the list, converting a string ad
 * id, and relisting an integer ad id with a body. All of them must be called from a coroutine.
 */
package com.tornemex.ie.ui.myadverts.archivedads.interfaces

import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.network.models.ad.daft.placead.AdConvertResponse
import com.tornemex.ie.network.models.ad.daft.placead.AdRelistBody
import com.tornemex.ie.network.models.ad.daft.placead.AdRelistResponse

interface ArchivedAdsInteractor {
    suspend fun requestArchivedAds(): List<DaftAd>
    suspend fun convertAdId(adId: String): AdConvertResponse
    suspend fun relistAd(adId: Int, body: AdRelistBody): AdRelistResponse
}
