/*
 * Screen-side ad edit actions, taking Int ids and AdType values and returning nothing.
 */
package com.tornemex.ie.ui.search.details.main.edit.interfaces

import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.model.adtypes.AdType

interface EditPropertyDetailsPresenter {
    fun activateAd(adId: Int, adType: AdType)
    fun deactivateAd(adId: Int, adType: AdType)
    fun renewAd(adId: Int, adType: AdType)
    fun relistAdViaWeb(ad: DaftAd)
}
