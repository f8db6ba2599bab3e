/*
 * A Runnable that, when run, takes the fragment at tabId from the pager adapter and passes its
 * view to SavedContentPresenterImpl.notifyIfVisible. It acts only while the adapter holds exactly
 * two fragments. savedType decides which fragment class the entry is cast to.
 */
package app.favourites.saved

import com.tornemex.ie.ui.favourites.ads.SavedAdsMasterFragment
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentPresenterImpl
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentViewPagerAdapter
import com.tornemex.ie.ui.favourites.searches.SavedSearchesMasterFragment
import com.tornemex.ie.ui.main.homescreen.interfaces.FragmentVisibilityCallback

class SavedContentVisibilityTask(
    presenter: SavedContentPresenterImpl,
    private val adapter: SavedContentViewPagerAdapter,
    private val tabId: Int,
    private val savedType: Int
) : Runnable {
    override fun run() {
        // 0 checks the saved searches tab, any other value the saved ads tab
        when (savedType) {
            0 -> {
                // Any fragment count other than two ends the run without doing anything.
                if (adapter.fragments.size() != 2) return
                // If the fragment at tabId is not a SavedSearchesMasterFragment, the cast throws.
                // Its view can be null if the fragment has no view yet.
                SavedContentPresenterImpl.notifyIfVisible(((adapter.fragments[tabId] as SavedSearchesMasterFragment).view), object : FragmentVisibilityCallback { override fun isVisible() {} })
                return
            }
            else -> {
                if(adapter.fragments.size() != 2) return
                // If the fragment at tabId is not a SavedAdsMasterFragment, the cast throws.
                SavedContentPresenterImpl.notifyIfVisible(((adapter.fragments[tabId] as SavedAdsMasterFragment).view), object : FragmentVisibilityCallback { override fun isVisible() {} })
                return
            }
        }
    }
}
