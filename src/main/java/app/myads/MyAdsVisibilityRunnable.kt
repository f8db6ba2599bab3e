/*
 * Runs one of five visibility checks through a MyAdsMasterPresenterImpl, chosen by kind when the
 * runnable executes. Kinds 0 to 3 cast the adapter's fragment at position to one page type and
 * call the matching check, but only while the master screen is visible and hasFourPages passes for
 * the adapter. Any other kind skips the visibility test, walks every fragment the adapter holds
 * and uses position as a selector rather than an index.
 */
package app.myads

import com.tornemex.ie.ui.myadverts.MyAdsMasterPresenterImpl
import com.tornemex.ie.ui.myadverts.MyAdsViewPagerAdapter
import com.tornemex.ie.ui.myadverts.archivedads.ArchivedAdsFragment
import com.tornemex.ie.ui.myadverts.inactiveads.InactiveAdsFragment
import com.tornemex.ie.ui.myadverts.liveads.LiveAdsFragment
import com.tornemex.ie.ui.myadverts.pendingads.PendingAdsFragment

/**
 * position and kind are fixed at construction; if the adapter's fragments change before run
 * executes, the fragment found at position may no longer be the type the cast expects.
 */
class MyAdsVisibilityRunnable(
    private val presenter: MyAdsMasterPresenterImpl,
    private val adapter: MyAdsViewPagerAdapter,
    private val position: Int,
    private val kind: Int,
) : Runnable {

    override fun run() {
        // Cases 0-3 check the visibility of the fragment at the position.
        when (kind) {
            0 -> {
                presenter.run {
                    if (isMyAdsMasterVisible && MyAdsMasterPresenterImpl.hasFourPages(adapter))
                    // The cast throws ClassCastException when the fragment at position is not a
                    // LiveAdsFragment; the same holds for the casts in the other three cases.
                    checkLiveAdsVisibility(adapter.getFragmentAt(position) as LiveAdsFragment)
                }
            }
            1 -> {
                presenter.run {
                    if (isMyAdsMasterVisible && MyAdsMasterPresenterImpl.hasFourPages(adapter))
                    checkPendingAdsVisibility(adapter.getFragmentAt(position) as PendingAdsFragment)
                }
            }
            2 -> {
                presenter.run {
                    if (isMyAdsMasterVisible && MyAdsMasterPresenterImpl.hasFourPages(adapter))
                    // The presenter!! inside also throws NullPointerException, before the check
                    // runs, when the archived fragment's presenter is still null.
                    checkArchivedAdsVisibility((adapter.getFragmentAt(position) as ArchivedAdsFragment).also { it.presenter!! })
                }
            }
            3 -> {
                presenter.run {
                    if (isMyAdsMasterVisible && MyAdsMasterPresenterImpl.hasFourPages(adapter))
                    checkInactiveAdsVisibility(adapter.getFragmentAt(position) as InactiveAdsFragment)
                }
            }
            else -> {
                presenter.run {
                    // No isMyAdsMasterVisible test here, so this branch runs its checks whenever
                    // hasFourPages passes.
                    if (MyAdsMasterPresenterImpl.hasFourPages(adapter)) {
                        val fragments = adapter.fragments
                        for (index in 0 until fragments.size()) {
                            val fragment = fragments.valueAt(index)
                            // Position 2 checks every fragment of the four page types, while any
                            // other value checks only LiveAdsFragment instances; for example
                            // position 0 with all four pages loaded runs just
                            // checkLiveAdsVisibility, and fragments of other types are skipped in
                            // both cases.
                            when (position) {
                                2 -> {
                                    if (fragment is LiveAdsFragment)
                                        checkLiveAdsVisibility(fragment)
                                    else if (fragment is PendingAdsFragment)
                                        checkPendingAdsVisibility(fragment)
                                    else if (fragment is InactiveAdsFragment)
                                        checkInactiveAdsVisibility(fragment)
                                    else if (fragment is ArchivedAdsFragment)
                                        checkArchivedAdsVisibility(fragment)
                                }
                                else -> {
                                    if (fragment is LiveAdsFragment)
                                        checkLiveAdsVisibility(fragment)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
