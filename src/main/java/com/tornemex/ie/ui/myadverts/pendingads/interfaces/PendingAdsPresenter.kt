package com.tornemex.ie.ui.myadverts.pendingads.interfaces

/**
 * Declares no members, so implementers take on no obligations through it.
 */
interface PendingAdsPresenter{

}
