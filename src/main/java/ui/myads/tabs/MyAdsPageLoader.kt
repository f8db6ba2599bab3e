/*
 * Acts only when the nav bar adapter holds exactly four registered fragments. It takes the My Ads
 * fragment at position and, 100 ms later, runs a visibility update for pageIndex; otherwise it
 * does nothing.
 */
package ui.myads.tabs

import android.os.Handler
import app.myads.MyAdsVisibilityRunnable
import com.tornemex.ie.ui.main.MainActivityPresenterImpl
import com.tornemex.ie.ui.main.homescreen.HomeScreenNavBarAdapter
import com.tornemex.ie.ui.myadverts.MyAdsMasterFragment

class MyAdsPageLoader(presenter: MainActivityPresenterImpl?, val navBarAdapter: HomeScreenNavBarAdapter, val position: Int, val pageIndex: Int) : Runnable {

    override fun run() {
        if (navBarAdapter.registeredFragments.size() == 4) {
            val registeredFragment = navBarAdapter.registeredFragments[position] as MyAdsMasterFragment

            // The no-argument Handler binds to the calling thread's Looper, so run must execute on
            // a thread that has one.
            val handler = Handler()
            handler.postDelayed(
                    MyAdsVisibilityRunnable(registeredFragment.presenter, registeredFragment.myAdsAdapter, pageIndex, 4),
                    100
            )
        }
    }
}
