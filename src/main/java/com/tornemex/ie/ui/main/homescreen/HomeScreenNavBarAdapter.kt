/*
 * Supplies the four home screen tab pages to a FragmentPagerAdapter and tracks the fragment
 * attached at each position. instantiateItem records whatever fragment the base class returns,
 * whether newly created by getItem or restored by the fragment manager. destroyItem removes that
 * entry, so registeredFragments only maps positions whose pages are currently live.
 */
package com.tornemex.ie.ui.main.homescreen

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentFragment
import com.tornemex.ie.ui.myaccount.MyAccountFragment
import com.tornemex.ie.ui.search.create.main.SearchFragment
import com.tornemex.ie.ui.search.create.main.SearchPresenterImpl

open class HomeScreenNavBarAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
    var registeredFragments: SparseArray<Fragment>

    /**
     * Removes the entry before the base class detaches the fragment, so no destroyed page stays
     * registered.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getCount(): Int {
        // Must match the number of positions defined below; a larger count would make extra pages
        // fall into the MyAccountFragment default.
        return 4
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    /**
     * Maps 0 to home, 1 to search, 2 to favourites and 3 to my account; any other position returns
     * a MyAccountFragment.
     */
    override fun getItem(position: Int): Fragment {
        var fragment: Fragment
        when (position) {
            POS_HOME -> fragment = HomeScreenFragment()
            POS_FAVOURITES ->
                fragment = SavedContentFragment()
            POS_MY_ACCOUNT -> fragment = MyAccountFragment()
            // A SearchPresenterImpl is built around the new search fragment; the adapter keeps no
            // reference to it.
            POS_SEARCH -> {
                var searchFragment = SearchFragment()
                fragment = searchFragment
                var searchPresenter =
                    SearchPresenterImpl(
                        searchFragment
                    )
            }
            else -> fragment = MyAccountFragment()
        }
        return fragment
    }

    companion object {

        private val POS_HOME = 0
        private val POS_SEARCH = 1
        private val POS_FAVOURITES = 2
        private val POS_MY_ACCOUNT = 3
    }

    init {
        this.registeredFragments = SparseArray()
    }
}
