/*
 * Click listener for the saved-search onboarding screen, with behaviour chosen by mode. Mode 0
 * moves the pager forward, or finishes the activity on the last page; any other mode finishes it
 * at once.
 */
package ui.onboarding

import android.view.View
import com.tornemex.ie.ui.favourites.searches.onboarding.SavedSearchOnBoardingActivity

internal class OnboardingClickListener(
    private val activity: SavedSearchOnBoardingActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            // Moves to the next page, or closes the screen when already on the last one
            0 -> {
                val presenter = activity.presenter
                val page = activity.currentPage
                val onBoardingView = activity
                // The indicator is set to the page being left, before the pager moves. For
                // example, on page 1 the indicator shows 1 and the pager then moves to 2.
                onBoardingView.binding.indicatorView.setSelectedIndicator(page)
                // Checking against the presenter's last index makes a click on the final page
                // close the screen instead of paging past the end.
                if (page == presenter.lastPageIndex) {
                    onBoardingView.finish()
                } else {
                    onBoardingView.binding.onboardingPager.currentItem = page + 1
                }
            }
            else -> activity.finish()
        }
    }
}
