package com.tornemex.ie.ui.myadverts.archivedads.interfaces

/**
 * Marker interface with no members.
 */
interface ArchivedAdsInteractor
