package com.tornemex.ie.ui.myadverts

import com.tornemex.ie.ui.main.homescreen.interfaces.FragmentVisibilityCallback
import com.tornemex.ie.ui.myadverts.pendingads.PendingAdsFragment

/**
 * Wraps a PendingAdsFragment as a FragmentVisibilityCallback whose isVisible body is empty, so a
 * visibility report changes nothing.
 */
class PendingAdsVisibilityCallback(private val pendingAdsFragment: PendingAdsFragment) :
    FragmentVisibilityCallback {
    override fun isVisible() {
    }
}
