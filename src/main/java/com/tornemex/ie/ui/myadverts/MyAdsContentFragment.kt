/*
 * Base for each my-ads list page. Subclasses call initRecyclerView after inflating their layout to
 * get a vertical list with item spacing, a top inset that clears the status bar, action bar and
 * tab bar, and a scroll listener that reports back to this fragment as its
 * DaftScrollListenerCallback. The loading and empty state views are held only until the fragment's
 * view is destroyed.
 */
package com.tornemex.ie.ui.myadverts

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.R
import com.tornemex.ie.core.DaftFragment
import com.tornemex.ie.ui.widget.DaftScrollManager
import com.tornemex.ie.ui.widget.DaftSwipeRefreshLayout
import com.tornemex.ie.ui.widget.LinearRecyclerViewScrollListener
import com.tornemex.ie.ui.widget.recyclerviewitemdecoration.VerticalItemDecoration
import com.tornemex.ie.util.Utils
import com.tornemex.ie.util.dpToPx

abstract class MyAdsContentFragment : DaftFragment(), DaftScrollManager.DaftScrollListenerCallback {

    @JvmField
    var loadingStateView: View? = null

    @JvmField
    var emptyStateView: View? = null

    lateinit var recyclerView: RecyclerView

    /**
     * Call once per created view: each call adds the offset to the top padding again and adds
     * another decoration and scroll listener. The RecyclerView's parent must be a
     * DaftSwipeRefreshLayout, or the cast below throws.
     */
    protected fun initRecyclerView(rootView: View, recyclerViewId: Int) {
        recyclerView = rootView.findViewById(recyclerViewId)
        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Spacing is 15dp converted to pixels and rounded to the nearest whole pixel.
        recyclerView.addItemDecoration(
            VerticalItemDecoration(
                Math.round(15f.dpToPx(requireContext()))
            )
        )
        // Push the list below the status bar, action bar and tab bar
        val res = resources
        val statusBar = Utils.getStatusBarHeight(activity)
        val actionBar = Utils.getActionBarHeight(activity, res)
        val toolbar = statusBar + actionBar
        val tabBar = res.getDimensionPixelSize(R.dimen.tab_layout_default_height)
        // Example: a 72 px status bar, a 168 px action bar and a 144 px tab bar give 384 px, added
        // to any existing top padding, while the bottom padding is forced to 0.
        val contentOffset = toolbar + tabBar
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop + contentOffset,
            recyclerView.paddingRight, 0
        )
        // The pull's spinner comes down below the tab bar too.
        (recyclerView.parent as DaftSwipeRefreshLayout).belowHeader(contentOffset)
        // Built after the padding change, so the listener gets a top padding that already includes
        // the offset.
        val listener: RecyclerView.OnScrollListener = LinearRecyclerViewScrollListener(
            this,
            recyclerView.paddingTop
        )
        recyclerView.addOnScrollListener(listener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping these references keeps the fragment from holding views of a destroyed
        // hierarchy.
        loadingStateView = null
        emptyStateView = null
    }
}
