/*
 * Declares the presenter calls for loading pending ads and opening web payment.
 */
package com.tornemex.ie.ui.myadverts.pendingads.interfaces

import com.tornemex.ie.model.dapi.MDAdModel

interface PendingAdsPresenter {
    fun getPendingAds()
    fun openWebPayment(adModel: MDAdModel)
}
