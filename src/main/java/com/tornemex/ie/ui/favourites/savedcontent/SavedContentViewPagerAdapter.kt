/*
 * Supplies two pages: saved searches at position 0 and saved ads at every other position, with tab
 * titles taken from string resources. It records each live page fragment in fragments as
 * instantiateItem returns it and removes it in destroyItem, so other code can reach a page's
 * fragment and view by position. Both context and fragments must be set before the pager first
 * uses the adapter.
 */
package com.tornemex.ie.ui.favourites.savedcontent

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.tornemex.ie.R
import com.tornemex.ie.ui.favourites.ads.SavedAdsMasterFragment
import com.tornemex.ie.ui.favourites.searches.SavedSearchesMasterFragment

class SavedContentViewPagerAdapter(manager: FragmentManager) :
    FragmentPagerAdapter(manager) {

    var context: Context? = null
    lateinit var fragments: SparseArray<Fragment>

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            SavedSearchesMasterFragment()
        } else {
            SavedAdsMasterFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) {
            context!!.getString(R.string.saved_search)
        } else {
            context!!.getString(R.string.saved_ads)
        }
    }

    /**
     * super.instantiateItem can return a fragment the manager already holds instead of calling
     * getItem. Storing that return value keeps the map pointing at the attached instance.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }
}
