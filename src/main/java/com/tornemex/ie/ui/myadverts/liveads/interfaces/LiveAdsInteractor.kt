package com.tornemex.ie.ui.myadverts.liveads.interfaces

/**
 * Marker interface with no members; implementers need provide nothing.
 */
interface LiveAdsInteractor
