/*
 * Shows the inactive ads tab, with pull-to-refresh, a progress view, and stub-inflated empty-state
 * and snackbar areas. Dagger injects the presenter in onAttach. onResume decides between loading,
 * doing nothing, or showing the empty state, based on login and a shared "my_ads_state_changed"
 * preference. Scroll callbacks toggle pull-to-refresh and report this tab's app-bar visibility to
 * the parent MyAdsMasterFragment. Most callbacks reach their collaborators by casting the
 * presenter to InactiveAdsPresenterImpl, and the parent to MyAdsMasterFragment.
 */
package com.tornemex.ie.ui.myadverts.inactiveads

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tornemex.ie.R
import com.tornemex.ie.core.LoginInteractorImpl
import com.tornemex.ie.core.analytics.firebase.trackScreen
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.ui.myadverts.MyAdsContentFragment
import com.tornemex.ie.ui.myadverts.MyAdsMasterFragment
import com.tornemex.ie.ui.myadverts.inactiveads.adapter.InactiveAdsAdapter
import com.tornemex.ie.ui.myadverts.inactiveads.interfaces.InactiveAdsPresenter
import com.tornemex.ie.ui.myadverts.inactiveads.interfaces.InactiveAdsView
import com.tornemex.ie.ui.widget.DaftScrollManager
import com.tornemex.ie.ui.widget.DaftSwipeRefreshLayout
import com.tornemex.ie.util.showSnackbar
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class InactiveAdsFragment : MyAdsContentFragment(), InactiveAdsView,
        DaftScrollManager.DaftScrollListenerCallback {

    /**
     * ViewStubs can be inflated only once, so each inflated result is kept in a separate field.
     */
    var errorStub: ViewStub? = null

    var emptyStub: ViewStub? = null

    var progressView: View? = null

    var barLayout: CoordinatorLayout? = null

    /**
     * Pulling to refresh calls requestAds on the injected presenter; !! throws if injection has
     * not happened yet.
     */
    val refreshListener = SwipeRefreshLayout.OnRefreshListener { presenter!!.requestAds() }

    @JvmField
    @Inject
    var presenter: InactiveAdsPresenter? = null

    var swipeRefreshLayout: DaftSwipeRefreshLayout? = null

    var adapter: InactiveAdsAdapter? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so presenter is set before any later lifecycle
        // callback reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.inactive_ads_fragment_layout, container, false)
        progressView = layout.findViewById(R.id.inactive_ads_progress)
        swipeRefreshLayout = layout.findViewById<View>(R.id.inactive_ads_pull_to_refresh) as DaftSwipeRefreshLayout
        swipeRefreshLayout!!.configure()
        swipeRefreshLayout!!.setOnRefreshListener(refreshListener)
        initRecyclerView(layout, R.id.inactive_ads_list)
        errorStub = layout.findViewById<View>(R.id.inactive_ads_error_stub) as ViewStub
        emptyStub = layout.findViewById<View>(R.id.inactive_ads_empty_stub) as ViewStub
        progressView = layout.findViewById(R.id.inactive_ads_progress)

        setHasOptionsMenu(true)

        return layout
    }

    /**
     * Acts only while this tab is the visible one. It marks "INACTIVE_ADS" as visible in the
     * parent's map and shows the app bar.
     */
    fun markInactiveTabVisible() {
        if (userVisibleHint) {
            val parent = parentFragment as MyAdsMasterFragment
            parent.visibilities.put("INACTIVE_ADS", true)
            parent.showAppBar()
        }
    }

    /**
     * Cancels the activation job and the load job, so neither runs on after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        (presenter as InactiveAdsPresenterImpl).activateJob?.cancel()
        (presenter as InactiveAdsPresenterImpl).requestJob?.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A load still running would answer into the view that went.
        (presenter as InactiveAdsPresenterImpl?)?.requestJob?.cancel()
        // A null adapter makes the next onResume reload. Clearing barLayout makes showUndoSnackbar
        // inflate its stub again from the new view rather than reuse one from the old view.
        adapter = null
        barLayout = null
    }

    override fun onPause() {
        super.onPause()
        presenter!!
    }

    override fun onResume() {
        super.onResume()

        val presenterImpl = presenter as InactiveAdsPresenterImpl
        val currentAdapter = adapter

        // Logged in: refresh is enabled, and a load starts, with progress shown, when no adapter
        // exists yet or the flag is true. For example, the first resume has a null adapter and
        // loads. A later resume with an adapter present and the flag false loads nothing.
        if ((presenterImpl.loginInteractor as LoginInteractorImpl).isLoggedIn) {
            val fragment = presenterImpl.inactiveAdsView as InactiveAdsFragment
            fragment.swipeRefreshLayout!!.setEnabled(true)

            val stateChanged = PreferencesManager.getBooleanPreference(
                    (presenterImpl.inactiveAdsInteractor as InactiveAdsInteractorImpl).activity, "my_ads_state_changed", false)

            if (currentAdapter == null || stateChanged) {
                fragment.progressView!!.visibility = View.VISIBLE
                presenterImpl.requestAds()
            }
        } else {
            val fragment = presenterImpl.inactiveAdsView as InactiveAdsFragment
            fragment.swipeRefreshLayout!!.setEnabled(false)
            fragment.showEmptyState()
        }

        // The screen is tracked on every resume, in either branch.
        trackScreen(requireContext(), "My Ads : Inactive Ads")
    }

    fun showEmptyState() {
        val inactiveAdsEmptyState = emptyStateView

        // The first call inflates the stub and fills the icon and texts. Later calls only make the
        // kept view visible again, since a second inflate of the same stub would throw.
        if (inactiveAdsEmptyState == null) {
            val state = emptyStub!!.inflate()
            emptyStateView = state

            // empty-state icon drawable
            state.findViewById<ImageView>(R.id.my_ads_no_ads_icon).setBackgroundResource(R.drawable.icon_my_ads_inactive)
            state.findViewById<TextView>(R.id.my_ads_empty_ad_type_header).text = getString(R.string.inactive_ad_empty_state_header)
            state.findViewById<TextView>(R.id.my_ads_empty_state_title_text).text = getString(R.string.inactive_ads_sub_title)
            state.findViewById<TextView>(R.id.my_ads_empty_state_subtitle_text).text = getString(R.string.inactive_ads_sub_text)
        } else {
            inactiveAdsEmptyState.visibility = View.VISIBLE
        }
    }

    fun showUndoSnackbar(stringResId: Int) {
        val view = getView()

        // Inflated on first use and reused after that; getView must be non-null here.
        if (barLayout == null) {
            val stub = view!!.findViewById<View>(R.id.inactive_ads_bar_stub) as ViewStub
            barLayout = stub.inflate() as CoordinatorLayout
        }

        // Shows the given message with an undo action.
        showSnackbar(barLayout as View, getString(stringResId), R.string.undo)
    }

    override fun onScrollUp() {
        ((presenter as InactiveAdsPresenterImpl).inactiveAdsView as InactiveAdsFragment).markInactiveTabVisible()
    }

    /**
     * Mirrors markInactiveTabVisible: while the tab is visible, it records false and hides the
     * parent's app bar.
     */
    override fun onScrollDown() {
        val view = (presenter as InactiveAdsPresenterImpl).inactiveAdsView as InactiveAdsFragment

        if (view.userVisibleHint) {
            val parent = view.parentFragment as MyAdsMasterFragment
            parent.visibilities.put("INACTIVE_ADS", false)
            parent.hideAppBar()
        }
    }

    override fun onNearBottom() {}

    /**
     * Pull-to-refresh is off while the list scrolls, so a scroll gesture cannot start a reload.
     * onScrollToTop turns it back on.
     */
    override fun onScrollStarted() {
        ((presenter as InactiveAdsPresenterImpl).inactiveAdsView as InactiveAdsFragment).swipeRefreshLayout!!.setEnabled(false)
    }

    override fun onScrollToTop() {
        val view = (presenter as InactiveAdsPresenterImpl).inactiveAdsView as InactiveAdsFragment
        view.swipeRefreshLayout!!.setEnabled(true)
        view.markInactiveTabVisible()
    }
}
