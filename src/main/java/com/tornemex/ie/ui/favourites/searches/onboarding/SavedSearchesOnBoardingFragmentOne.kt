/*
 * Supplies the first image, title and message. The adapter shows it only at index 0, and only when
 * it has more than two pages.
 */
package com.tornemex.ie.ui.favourites.searches.onboarding

import com.tornemex.ie.R

internal class SavedSearchesOnBoardingFragmentOne : SavedSearchesOnBoardingBaseFragment() {
    override fun getImageResId(): Int {
        return R.drawable.onboarding_image1
    }

    override fun getTitleResId(): Int {
        return R.string.saved_searches_onboarding_one_title
    }

    override fun getMessageResId(): Int {
        return R.string.saved_searches_onboard_one_message
    }
}
