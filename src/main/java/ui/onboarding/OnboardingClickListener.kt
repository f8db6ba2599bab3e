package ui.onboarding

import android.view.View
import com.tornemex.ie.ui.favourites.searches.onboarding.SavedSearchOnBoardingActivity

/**
 * Mode 0 steps the onboarding pager forward; any other mode only closes the screen.
 */
class OnboardingClickListener(
    private val activity: SavedSearchOnBoardingActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            // Moves to the next page, or closes the screen when already on the last one
            0 -> {
                val presenter = activity.presenter
                val page = activity.currentPage
                val onBoardingView = presenter.view
                // The indicator is set to the current page before moving, and the last page
                // finishes the screen instead of paging past the end.
                onBoardingView.binding.pageIndicator.selectPage(page)
                if (page == presenter.lastPage) {
                    onBoardingView.finish()
                } else {
                    onBoardingView.binding.viewPager.currentItem = page + 1
                }
            }
            else -> activity.presenter.view.finish()
        }
    }
}
