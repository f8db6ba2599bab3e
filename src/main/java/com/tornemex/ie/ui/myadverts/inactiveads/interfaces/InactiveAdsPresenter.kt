package com.tornemex.ie.ui.myadverts.inactiveads.interfaces

/**
 * Declares no members; callers cast to InactiveAdsPresenterImpl to reach its state.
 */
interface InactiveAdsPresenter {

}
