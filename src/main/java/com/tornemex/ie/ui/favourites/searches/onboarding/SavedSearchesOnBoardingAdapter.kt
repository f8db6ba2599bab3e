/*
 * Feeds onboarding fragments to the pager. The page count is fixed when the adapter is built, and
 * getItem picks a fragment class from that count and the requested index. A new fragment is
 * created each time getItem is called.
 */
package com.tornemex.ie.ui.favourites.searches.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

internal class SavedSearchesOnBoardingAdapter(
    activity: SavedSearchOnBoardingActivity,
    private val pageCount: Int,
    fragmentManager: FragmentManager,
) : FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return pageCount
    }

    override fun getItem(pageNumber: Int): Fragment {
        // Example: with 3 pages, indexes 0, 1 and 2 give One, Two and Three. With 2 pages they
        // give Two and Three. With 1 page every index gives the push announcement.
        return if (pageCount > 2) {
            when (pageNumber) {
                0 -> SavedSearchesOnBoardingFragmentOne()
                1 -> SavedSearchesOnBoardingFragmentTwo()
                else -> SavedSearchesOnBoardingFragmentThree()
            }
        } else if (pageCount > 1) {
            if (pageNumber == 0) {
                SavedSearchesOnBoardingFragmentTwo()
            } else {
                SavedSearchesOnBoardingFragmentThree()
            }
        } else {
            SavedSearchesOnBoardingPushAnnouncement()
        }
    }
}
