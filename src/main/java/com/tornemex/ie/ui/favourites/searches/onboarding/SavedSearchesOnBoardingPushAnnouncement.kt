/*
 * Supplies the push-announcement image, title and message. The adapter returns it for every index
 * when it has exactly one page, which happens when the V2 flag reads false.
 */
package com.tornemex.ie.ui.favourites.searches.onboarding

import com.tornemex.ie.R

internal class SavedSearchesOnBoardingPushAnnouncement : SavedSearchesOnBoardingBaseFragment() {
    override fun getImageResId(): Int {
        return R.drawable.onboarding_push_announcement
    }

    override fun getTitleResId(): Int {
        return R.string.saved_searches_onboarding_push_announcement_title
    }

    override fun getMessageResId(): Int {
        return R.string.saved_searches_onboarding_push_announcement_message
    }
}
