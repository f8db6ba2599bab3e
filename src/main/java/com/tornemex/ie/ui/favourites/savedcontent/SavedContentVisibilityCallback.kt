/*
 * Runs as the second stage of a page-change visibility check. It works only when both page
 * fragments are recorded in the adapter. For each recorded saved-searches or saved-ads fragment,
 * it tests whether the fragment's view is on screen using callbacks with empty bodies, so only the
 * visibility test itself runs.
 */
package com.tornemex.ie.ui.favourites.savedcontent

import com.tornemex.ie.ui.favourites.ads.SavedAdsMasterFragment
import com.tornemex.ie.ui.favourites.searches.SavedSearchesMasterFragment
import com.tornemex.ie.ui.main.homescreen.interfaces.FragmentVisibilityCallback

internal class SavedContentVisibilityCallback(
    impl: SavedContentPresenterImpl,
    private val pagerAdapter: SavedContentViewPagerAdapter
) : FragmentVisibilityCallback {

    override fun isVisible() {
        // A size other than 2 means a page has not been instantiated yet or has been destroyed, so
        // the whole check is skipped.
        if (pagerAdapter.fragments.size() != 2) {
            return
        }

        val fragments = pagerAdapter.fragments
        for (i in 0 until fragments.size()) {
            // Fragments of any other type are ignored.
            when (val fragment = fragments.valueAt(i)) {
                is SavedSearchesMasterFragment -> SavedContentPresenterImpl.notifyIfVisible(
                    fragment.view,
                    object : FragmentVisibilityCallback {

                        override fun isVisible() { }
                    }
                )
                is SavedAdsMasterFragment -> SavedContentPresenterImpl.notifyIfVisible(
                    fragment.view,
                    object : FragmentVisibilityCallback {

                        override fun isVisible() { }
                    }
                )
            }
        }
    }

}
