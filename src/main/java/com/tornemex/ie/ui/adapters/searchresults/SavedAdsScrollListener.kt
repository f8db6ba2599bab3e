/*
 * Scroll listener for the saved-ads list. Scroll-state changes switch ScrollManager.scrollEnabled,
 * and onScrolled combines that flag with the visible positions to turn pull-to-refresh on or off,
 * mark the saved ads tab, hide the SavedContentFragment header and request more saved ads at the
 * list end. It reaches the fragments through callback.presenter.view cast to SpSavedAdFragment and
 * then two parentFragment casts, so it needs that exact fragment nesting.
 */
package com.tornemex.ie.ui.adapters.searchresults

import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.ui.favourites.adapter.ScrollManager
import com.tornemex.ie.ui.favourites.ads.SavedAdsMasterFragment
import com.tornemex.ie.ui.favourites.ads.SpSavedAdFragment
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentFragment
import com.tornemex.ie.ui.widget.ExtraContentLinearLayoutManager

class SavedAdsScrollListener(private val callback: SpSavedAdFragment, dividerPadding: Int) : RecyclerView.OnScrollListener() {
    val scrollManager: ScrollManager? = ScrollManager(callback)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrollManager?.apply {
            when (newState) {
                // SETTLING is not handled, so a fling that follows a drag keeps scrollEnabled true
                // until the list comes to rest.
                RecyclerView.SCROLL_STATE_IDLE -> scrollEnabled = false
                RecyclerView.SCROLL_STATE_DRAGGING -> scrollEnabled = true
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        scrollManager?.apply {
            // The !! throws if no adapter is attached when a scroll is reported.
            val totalItemCount = recyclerView.adapter?.itemCount!!
            val extraContentLayoutManager = recyclerView.layoutManager as ExtraContentLinearLayoutManager?
            val firstVisibleItem = callback.layoutManager?.findFirstVisibleItemPosition()
            val presenter = callback.presenter
            // Any scroll that leaves position 0 off the top turns refresh off, whether or not the
            // user is dragging.
            if (firstVisibleItem != null && firstVisibleItem > 0) {
                (presenter.view as SpSavedAdFragment).setRefreshEnabled(false)
            }
            // Refresh comes back on only during a user scroll that brings the first item fully
            // into view.
            if (scrollEnabled &&
                extraContentLayoutManager != null &&
                extraContentLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 &&
                recyclerView.getChildAt(0) != null
            ) {
                val savedAdFragment = (callback.presenter.view as SpSavedAdFragment)
                savedAdFragment.setRefreshEnabled(true)
                savedAdFragment.markSavedAdsTab()
            }

            // A positive dy means the list moved toward later items, which records SAVED_ADS as
            // hidden and hides the header. Every other callback, including upward and non-user
            // scrolls, marks the tab again.
            if (scrollEnabled && dy > 0) {
                val savedAdFragment = (callback.presenter.view as SpSavedAdFragment)
                savedAdFragment.setRefreshEnabled(false)
                val savedAdsMasterFragment = (savedAdFragment.parentFragment as SavedAdsMasterFragment?)!!
                val savedContentFragment = savedAdsMasterFragment.parentFragment as SavedContentFragment
                savedContentFragment.visibilities["SAVED_ADS"] = false
                savedContentFragment.hideHeader()
            } else {
                (callback.presenter.view as SpSavedAdFragment).markSavedAdsTab()
            }
            // fetch saved ads once the last item of the list is fully visible
            if (extraContentLayoutManager != null &&
                extraContentLayoutManager.findLastCompletelyVisibleItemPosition() == totalItemCount - 1
            ) {
                // This runs on every onScrolled callback while the last item is fully visible, so
                // the fetch can be requested several times. With an empty list both sides are -1,
                // since RecyclerView.NO_POSITION is -1. The !! throws when no user id is stored.
                callback.presenter.fetchSavedAds(SharedDaftPreferencesUtils.getUserId(callback.requireContext())!!)
            }
        }
    }
}
