/*
 * Actions a live-ads screen hands to its presenter: load and show ads, bump clicks by row
 * position, confirmed pauses.
 */
package com.tornemex.ie.ui.myadverts.liveads.interfaces

import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.model.dapi.MDAdModel

interface LiveAdsPresenter {
    fun getLiveAds()
    fun bumpAdvertClicked(adModel: MDAdModel, position: Int)
    fun showLiveAds(adModels: ArrayList<DaftAd?>)
    fun pauseAdvertConfirmed()
}
