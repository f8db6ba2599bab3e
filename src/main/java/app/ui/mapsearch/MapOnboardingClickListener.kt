/*
 * In mode 0, each click moves the map-search onboarding pager one page forward; past the last
 * page, or straight away in any other mode, it opens the map results screen and finishes
 * onboarding.
 */
package app.ui.mapsearch

import android.content.Intent
import android.view.View
import com.tornemex.ie.ui.search.results.singleplatform.map.SPSearchResultsMapActivity
import com.tornemex.ie.ui.search.results.singleplatform.map.mapsearchonboarding.MapSearchOnBoardingActivity

class MapOnboardingClickListener(val activity: MapSearchOnBoardingActivity, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val mPresenterView = activity
                var mPresenterCurrentPage = activity.currentPage
                // The indicator is set to the page as read, before any advance.
                mPresenterView.binding.indicatorView.setSelectedIndicator(mPresenterCurrentPage)

                // Pages 0 to 2 advance to 1 to 3, and from page 3 or above the flow exits. Only
                // the local copy is incremented, and the pager item is set from it.
                if (mPresenterCurrentPage > 2) {
                    activity.startActivity(Intent(activity, SPSearchResultsMapActivity::class.java))
                    activity.finish()
                } else {
                    ++mPresenterCurrentPage
                    activity.binding.onboardingPager.currentItem = mPresenterCurrentPage
                }
            }
            else -> {
                activity.startActivity(Intent(activity, SPSearchResultsMapActivity::class.java))
                activity.finish()
            }
        }
    }
}
