/*
 * ViewPager that stops paging when a touch lands on a restricted view in the current
 * property-details page. findRestrictedView walks from the marker activity to its pager adapter,
 * takes the fragment at the current page and asks that fragment's child container for a
 * RestrictedViewFragment's view; any missing link gives null. onInterceptTouchEvent then compares
 * the touch's screen Y with that view's vertical bounds.
 */
package com.tornemex.ie.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.tornemex.ie.R
import com.tornemex.ie.ui.search.details.main.PropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.RestrictedViewFragment
import com.tornemex.ie.ui.widget.photoview.HackyViewPager

class CustomViewPager(
    context: Context,
    attrs: AttributeSet?,
) : HackyViewPager(context, attrs) {

    interface CustomViewPagerActivity

    /**
     * It must be a PropertyDetailsActivity for the lookup to run; while it is null, paging works
     * as usual.
     */
    var customViewPagerActivity: CustomViewPagerActivity? = null

    private fun findRestrictedView(): View? {
        val activityMarker = customViewPagerActivity
        var restrictedView: View? = null
        if (activityMarker != null) {
            val mActivity = activityMarker as PropertyDetailsActivity
            val adapter = mActivity.pagerAdapter
            if (adapter != null) {
                val viewPager = mActivity.viewPager
                val currentFragment = adapter.fragments[viewPager!!.currentItem]
                if (currentFragment != null) {
                    val fragmentContainer = currentFragment.childFragmentManager.findFragmentById(R.id.fragment_container)
                    if ((fragmentContainer != null) && (fragmentContainer is RestrictedViewFragment)) {
                        restrictedView = (fragmentContainer).getRestrictedView()
                    }
                }
            }
        }
        return restrictedView
    }

    // Touches on the restricted view are left to it instead of paging
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            val tapY = ev.rawY
            val location = intArrayOf(0, 0)
            val restrictedView = findRestrictedView()
            var intercept = false
            if (restrictedView != null) {
                restrictedView.getLocationOnScreen(location)

                // Both the bounds and rawY are screen coordinates, so they compare directly; e.g.
                // top 400 and height 200 give bottom 600, and a touch at Y 500 is not intercepted.
                val top = location[1]
                val bottom = top + restrictedView.height
                intercept = (top <= tapY) && (tapY <= bottom)
            }

            // Inside the bounds this returns false without asking the base class; outside them the
            // base pager decides.
            return !intercept && super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            return false
        } catch (e: ArrayIndexOutOfBoundsException) {
            return false
        }
    }
}
