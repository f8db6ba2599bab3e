/*
 * Wraps a LiveAdsFragment as a FragmentVisibilityCallback whose isVisible body is empty, so a
 * visibility report changes nothing.
 */
package com.tornemex.ie.ui.myadverts

import com.tornemex.ie.ui.main.homescreen.interfaces.FragmentVisibilityCallback
import com.tornemex.ie.ui.myadverts.liveads.LiveAdsFragment

class LiveAdsVisibilityCallback(private val liveAdsFragment: LiveAdsFragment) :
    FragmentVisibilityCallback {
    override fun isVisible() {
    }
}
