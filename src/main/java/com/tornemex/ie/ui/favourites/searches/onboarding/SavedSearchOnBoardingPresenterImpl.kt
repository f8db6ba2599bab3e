/*
 * Holds the onboarding state shared with the activity: the last page index (default 2) and the
 * button's string resource (default Next). The activity overwrites both in onCreate and as pages
 * change.
 */
package com.tornemex.ie.ui.favourites.searches.onboarding

import com.tornemex.ie.R

class SavedSearchOnBoardingPresenterImpl {
    private val activity: SavedSearchOnBoardingActivity

    var lastPageIndex: Int
    var buttonTextRes: Int

    internal constructor(
        hostActivity: SavedSearchOnBoardingActivity,
        onBoardingActivity: SavedSearchOnBoardingActivity,
    ) {
        activity = onBoardingActivity

        buttonTextRes = R.string.map_search_onboarding_button_next
        lastPageIndex = 2
    }
}
