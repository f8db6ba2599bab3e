/*
 * Declares the single presenter entry point that asks for the archived ads.
 */
package com.tornemex.ie.ui.myadverts.archivedads.interfaces

interface ArchivedAdsPresenter {
    fun getArchivedAds()
}
