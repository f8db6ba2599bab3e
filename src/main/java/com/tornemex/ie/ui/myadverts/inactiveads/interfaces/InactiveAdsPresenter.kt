package com.tornemex.ie.ui.myadverts.inactiveads.interfaces

/**
 * Loads the user's inactive ads and re-activates the one chosen in the dialog.
 */
interface InactiveAdsPresenter {
    fun requestAds()
    fun activateNowConfirmed()
}
