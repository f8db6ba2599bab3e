/*
 * Supplies the four my-ads pages to a ViewPager in a fixed order (live, pending, inactive,
 * archived) with matching tab titles. Every fragment the pager instantiates is recorded in a
 * SparseArray keyed by position and removed again in destroyItem, so fragments tracks only the
 * pages that currently exist. getFragmentAt reads from that array.
 */
package com.tornemex.ie.ui.myadverts

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.tornemex.ie.R
import com.tornemex.ie.ui.myadverts.archivedads.ArchivedAdsFragment
import com.tornemex.ie.ui.myadverts.inactiveads.InactiveAdsFragment
import com.tornemex.ie.ui.myadverts.liveads.LiveAdsFragment
import com.tornemex.ie.ui.myadverts.pendingads.PendingAdsFragment

class MyAdsViewPagerAdapter(fm: FragmentManager, private val context: Context?) :
    FragmentPagerAdapter(fm) {
    @JvmField
    val fragments = SparseArray<Fragment>()

    /**
     * Any position outside 0 to 3 falls back to an ArchivedAdsFragment.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return LiveAdsFragment()
            1 -> return PendingAdsFragment()
            2 -> return InactiveAdsFragment()
            3 -> return ArchivedAdsFragment()
        }
        return ArchivedAdsFragment()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super may return a fragment the FragmentManager already holds instead of a new getItem
        // result, so recording here also covers restored pages.
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    /**
     * A position missing from the array returns null into a non-null return type, which throws;
     * callers check hasFourPages first.
     */
    fun getFragmentAt(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return 4
    }

    /**
     * context must be non-null; as in getItem, positions outside 0 to 3 get the archived title.
     */
    override fun getPageTitle(position: Int): CharSequence {
        when (position) {
            0 -> return context!!.getString(R.string.live_ads)
            1 -> return context!!.getString(R.string.pending_ads)
            2 -> return context!!.getString(R.string.inactive_ads)
            3 -> return context!!.getString(R.string.archived_ads)
        }
        return context!!.getString(R.string.archived_ads)
    }
}
