/*
 * Supplies the third onboarding resources, shown at index 2 or higher of three pages and at any
 * non-zero index of two.
 */
package com.tornemex.ie.ui.favourites.searches.onboarding

import com.tornemex.ie.R

internal class SavedSearchesOnBoardingFragmentThree : SavedSearchesOnBoardingBaseFragment() {
    override fun getImageResId(): Int {
        return R.drawable.onboarding_image3
    }

    override fun getTitleResId(): Int {
        return R.string.saved_searches_onboarding_three_title
    }

    override fun getMessageResId(): Int {
        return R.string.saved_searches_onboarding_three_message
    }
}
