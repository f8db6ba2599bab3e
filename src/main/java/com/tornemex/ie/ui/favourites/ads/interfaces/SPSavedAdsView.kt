/*
 * Declares the calls a saved-ads view answers to: removing an ad or listing by position, marking
 * the saved-ads tab, and switching refresh on or off.
 */
package com.tornemex.ie.ui.favourites.ads.interfaces

interface SPSavedAdsView {
    fun removeListingAt(position: Int)
    fun removeSavedAd(position: Int, savedAdId: Int)
    fun markSavedAdsTab()
    fun setRefreshEnabled(enabled: Boolean)
}
