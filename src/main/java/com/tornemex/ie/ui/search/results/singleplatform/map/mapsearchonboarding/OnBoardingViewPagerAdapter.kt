/*
 * Supplies the four onboarding page fragments to the pager by position. FragmentPagerAdapter calls
 * getItem only when the fragment manager does not already hold that page's fragment.
 */
package com.tornemex.ie.ui.search.results.singleplatform.map.mapsearchonboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class OnBoardingViewPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> MapSearchOnBoardingFragmentOne()
            1 -> MapSearchOnBoardingFragmentTwo()
            2 -> MapSearchOnBoardingFragmentThree()
            else -> MapSearchOnBoardingFragmentFour()
        }
    }

    override fun getCount(): Int = 4
}
