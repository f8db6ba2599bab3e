package com.tornemex.ie.ui.myadverts.archivedads.interfaces

/**
 * Marker interface. The adapter casts it to ArchivedAdsPresenterImpl to reach its members.
 */
interface ArchivedAdsPresenter
