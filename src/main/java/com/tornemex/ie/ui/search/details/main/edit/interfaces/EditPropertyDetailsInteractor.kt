/*
 * Declares the suspending calls behind ad editing: activating, deactivating, renewing, converting
 * an ad id and relisting. Ids are String everywhere except relistAd, which takes an Int.
 */
package com.tornemex.ie.ui.search.details.main.edit.interfaces

import com.tornemex.ie.network.models.ad.daft.placead.AdConvertResponse
import com.tornemex.ie.network.models.ad.daft.placead.AdRelistBody
import com.tornemex.ie.network.models.ad.daft.placead.AdRelistResponse

interface EditPropertyDetailsInteractor {
    suspend fun activateAd(adId: String, adType: Int)
    suspend fun deactivateAd(adId: String, adType: Int)
    suspend fun renewAd(adId: String, adType: Int)
    suspend fun convertAdId(adId: String): AdConvertResponse
    suspend fun relistAd(adId: Int, request: AdRelistBody): AdRelistResponse
}
