/*
 * Wraps an InactiveAdsFragment as a FragmentVisibilityCallback whose isVisible body is empty, so a
 * visibility report changes nothing.
 */
package com.tornemex.ie.ui.myadverts

import com.tornemex.ie.ui.main.homescreen.interfaces.FragmentVisibilityCallback
import com.tornemex.ie.ui.myadverts.inactiveads.InactiveAdsFragment

class InactiveAdsVisibilityCallback(private val inactiveAdsFragment: InactiveAdsFragment) :
    FragmentVisibilityCallback {
    override fun isVisible() {
    }
}
