/*
 * Drives the my-ads app bar and page visibility checks for MyAdsMasterFragment, which must be
 * assigned to fragment before any non-companion member is used. updateAppBarVisibility turns a
 * stored flag into a hideAppBar or showAppBar call. isMyAdsMasterVisible and the four check
 * functions all go through notifyIfVisible, which fires a callback only when a view exists and
 * part of it is on screen. hasFourPages guards the fragment's delayed page callbacks.
 */
package com.tornemex.ie.ui.myadverts

import android.graphics.Rect
import android.view.View
import com.tornemex.ie.ui.main.homescreen.interfaces.FragmentVisibilityCallback
import com.tornemex.ie.ui.myadverts.archivedads.ArchivedAdsFragment
import com.tornemex.ie.ui.myadverts.inactiveads.InactiveAdsFragment
import com.tornemex.ie.ui.myadverts.liveads.LiveAdsFragment
import com.tornemex.ie.ui.myadverts.pendingads.PendingAdsFragment

class MyAdsMasterPresenterImpl {
    @JvmField
    var fragment: MyAdsMasterFragment? = null

    // Only an explicit false hides the app bar; true or a missing entry shows it
    fun updateAppBarVisibility(isVisible: Boolean?) {
        if (isVisible == false) fragment!!.hideAppBar() else fragment!!.showAppBar()
    }

    /**
     * The anonymous callback runs synchronously inside notifyIfVisible, so the flag is set before
     * it is returned; a null fragment view yields false.
     */
    val isMyAdsMasterVisible: Boolean
        get() {
            var isVisible = false
            val fragmentVisibilityCallback = object : FragmentVisibilityCallback {
                override fun isVisible() {
                    isVisible = true
                }
            }
            notifyIfVisible(
                fragment!!.view,
                fragmentVisibilityCallback
            )
            return isVisible
        }

    /**
     * Each check wraps the page in its own callback type and fires that callback only if the
     * page's view is on screen.
     */
    fun checkLiveAdsVisibility(fragment: LiveAdsFragment) = notifyIfVisible(fragment.view, LiveAdsVisibilityCallback(fragment))

    fun checkPendingAdsVisibility(fragment: PendingAdsFragment) = notifyIfVisible(fragment.view, PendingAdsVisibilityCallback(fragment))

    fun checkInactiveAdsVisibility(fragment: InactiveAdsFragment) = notifyIfVisible(fragment.view, InactiveAdsVisibilityCallback(fragment))

    fun checkArchivedAdsVisibility(fragment: ArchivedAdsFragment) = notifyIfVisible(fragment.view, ArchivedAdsVisibilityCallback(fragment))

    companion object {
        @JvmStatic
        fun notifyIfVisible(
            target: View?,
            callbackTarget: FragmentVisibilityCallback,
        ) {
            // A null view means the page has no created view, so nothing is reported.
            if (target == null) return
            val scrollBounds = Rect()
            // getLocalVisibleRect is true when any part of the view is visible; the filled
            // rectangle itself is not used.
            if (target.getLocalVisibleRect(scrollBounds)) {
                callbackTarget.isVisible()
            }
        }

        @JvmStatic
        fun hasFourPages(adapter: MyAdsViewPagerAdapter): Boolean {
            val st = adapter.fragments
            return st.size() == 4
        }
    }
}
