/*
 * Supplies the second onboarding resources, which the adapter shows at index 1 of three pages or
 * at index 0 of two.
 */
package com.tornemex.ie.ui.favourites.searches.onboarding

import com.tornemex.ie.R

internal class SavedSearchesOnBoardingFragmentTwo : SavedSearchesOnBoardingBaseFragment() {
    override fun getImageResId(): Int {
        return R.drawable.onboarding_image2
    }

    override fun getTitleResId(): Int {
        return R.string.saved_searches_onboarding_two_title
    }

    override fun getMessageResId(): Int {
        return R.string.saved_searches_onboarding_two_message
    }
}
