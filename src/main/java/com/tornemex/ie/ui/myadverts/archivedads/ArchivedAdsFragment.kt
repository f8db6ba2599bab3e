/*
 * Shows the signed-in user's archived ads as one tab of the My Ads screen, with pull-to-refresh, a
 * progress view and empty and error stubs that stay uninflated until needed. Dagger fills the
 * presenter in onAttach, and the lifecycle and scroll methods cast it to ArchivedAdsPresenterImpl
 * to reach its login interactor, activity, held view and coroutine jobs. Each resume decides
 * whether to load, based on login state, a shared preference flag and whether an adapter exists.
 * Scroll callbacks switch pull-to-refresh on and off and ask the parent MyAdsMasterFragment to
 * show or hide its app bar, recording the choice under "ARCHIVED_ADS". Running jobs are cancelled
 * when the view or the fragment is destroyed.
 */
package com.tornemex.ie.ui.myadverts.archivedads

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tornemex.ie.R
import com.tornemex.ie.core.LoginInteractorImpl
import com.tornemex.ie.core.analytics.firebase.trackScreen
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.ui.myadverts.MyAdsContentFragment
import com.tornemex.ie.ui.myadverts.MyAdsMasterFragment
import com.tornemex.ie.ui.myadverts.archivedads.adapter.ArchivedAdsAdapter
import com.tornemex.ie.ui.myadverts.archivedads.interfaces.ArchivedAdsPresenter
import com.tornemex.ie.ui.myadverts.archivedads.interfaces.ArchivedAdsView
import com.tornemex.ie.ui.widget.DaftScrollManager
import com.tornemex.ie.ui.widget.DaftSwipeRefreshLayout
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ArchivedAdsFragment :
    MyAdsContentFragment(),
    ArchivedAdsView,
    DaftScrollManager.DaftScrollListenerCallback {

    var swipeRefresh: DaftSwipeRefreshLayout? = null

    var emptyStub: ViewStub? = null

    var errorStub: ViewStub? = null

    var progressView: View? = null

    @Inject
    @JvmField
    var presenter: ArchivedAdsPresenter? = null

    var adapter: ArchivedAdsAdapter? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the presenter is set before any later callback
        // dereferences it with !!.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.archived_ads_fragment_layout,
            container, false
        )

        progressView = view.findViewById(R.id.archived_ads_progress)

        // refreshListener is a property initialised when the fragment is constructed, so it
        // already exists here, and each pull asks the presenter for the list again.
        swipeRefresh =
            view.findViewById<DaftSwipeRefreshLayout>(R.id.archived_ads_pull_to_refresh).apply {
                configure()
                setOnRefreshListener(refreshListener)
            }

        initRecyclerView(view, R.id.archived_ads_list)

        // The stubs are only looked up here; showEmptyState inflates the empty one the first time
        // it is needed.
        errorStub = view.findViewById(R.id.archived_ads_error_stub)
        emptyStub = view.findViewById(R.id.archived_ads_empty_stub)
        progressView = view.findViewById(R.id.archived_ads_progress)
        setHasOptionsMenu(true)

        return view
    }

    override fun onPause() {
        super.onPause()
        presenter!!
    }

    override fun onResume() {
        super.onResume()
        // Both casts throw ClassCastException if a different presenter or view implementation is
        // injected.
        val presenterImpl = presenter!! as ArchivedAdsPresenterImpl
        val fragment = presenterImpl.archivedAdsView as ArchivedAdsFragment
        if ((presenterImpl.loginInteractor as LoginInteractorImpl).isLoggedIn) {
            fragment.swipeRefresh!!.isEnabled = true
            // A missing key reads as false, which counts as unchanged.
            val isMyAdStateChanged = PreferencesManager.getBooleanPreference(
                presenterImpl.activity, "my_ads_state_changed", false
            )
            // Reload when nothing is shown yet or an ad changed state elsewhere
            if (adapter == null || isMyAdStateChanged) {
                // The progress view is shown before the request starts.
                fragment.progressView!!.visibility = View.VISIBLE
                presenterImpl.getArchivedAds()
            }
        } else {
            // Logged-out users cannot pull to refresh, so no load is started and only the empty
            // state is shown.
            fragment.swipeRefresh!!.isEnabled = false
            fragment.showEmptyState()
        }
        // The screen is tracked on every resume, whatever the login state.
        trackScreen(
            requireContext(),
            "My Ads : Archived Ads"
        )
    }

    val refreshListener =
        SwipeRefreshLayout.OnRefreshListener { (presenter!! as ArchivedAdsPresenterImpl).getArchivedAds() }

    override fun onDestroyView() {
        super.onDestroyView()
        // A load still running would answer into the view that went.
        (presenter as ArchivedAdsPresenterImpl?)?.getArchivedAdsJob?.cancel()
        // Clearing the adapter means the next onResume on a new view takes the adapter == null
        // branch and reloads.
        adapter = null
    }

    override fun onDestroy() {
        // The relist job is cancelled only here, so a relist keeps running across view recreation;
        // the load job may already be cancelled by onDestroyView, and cancelling it again does
        // nothing.
        val presenterImpl = presenter!! as ArchivedAdsPresenterImpl
        presenterImpl.relistAdJob?.cancel()
        presenterImpl.getArchivedAdsJob?.cancel()
        super.onDestroy()
    }

    /**
     * At the top of the list pulling is allowed again, reversing onScrollStarted; the app bar is
     * shown only while this tab is the one visible to the user.
     */
    override fun onScrollToTop() {
        val fragment = (presenter!! as ArchivedAdsPresenterImpl).archivedAdsView as ArchivedAdsFragment
        fragment.swipeRefresh!!.isEnabled = true

        if (fragment.userVisibleHint) {
            (fragment.parentFragment as MyAdsMasterFragment?)!!.apply {
                visibilities["ARCHIVED_ADS"] = true
                showAppBar()
            }
        }
    }

    /**
     * Nothing loads near the bottom, because the interactor fetches one fixed page.
     */
    override fun onNearBottom() {}

    override fun onScrollStarted() {
        val fragment = (presenter!! as ArchivedAdsPresenterImpl).archivedAdsView as ArchivedAdsFragment
        // Pulling is off while scrolling, so a drag inside the list is not taken as a refresh.
        fragment.swipeRefresh!!.isEnabled = false
    }

    override fun onScrollUp() {
        val fragment = (presenter!! as ArchivedAdsPresenterImpl).archivedAdsView as ArchivedAdsFragment
        if (fragment.userVisibleHint) {
            (fragment.parentFragment as MyAdsMasterFragment?)!!.apply {
                visibilities["ARCHIVED_ADS"] = true
                showAppBar()
            }
        }
    }

    override fun onScrollDown() {
        val fragment = (presenter!! as ArchivedAdsPresenterImpl).archivedAdsView as ArchivedAdsFragment
        if (fragment.userVisibleHint) {
            (fragment.parentFragment as MyAdsMasterFragment?)!!.apply {
                // Scrolling down hides the app bar and records it as hidden for this tab.
                visibilities["ARCHIVED_ADS"] = false
                hideAppBar()
            }
        }
    }

    /**
     * A ViewStub can be inflated only once, so the first call inflates it, fills in the archived
     * icon and texts and stores the result in emptyStateView, and later calls only make that
     * stored view visible again.
     */
    fun showEmptyState() {
        emptyStateView?.let { it.visibility = View.VISIBLE }
            ?: emptyStub!!.apply {
                emptyStateView = inflate()
                (emptyStateView as View).apply {
                    findViewById<ImageView>(R.id.my_ads_no_ads_icon).setBackgroundResource(R.drawable.icon_my_ads_archived)
                    findViewById<TextView>(R.id.my_ads_empty_ad_type_header).apply {
                        text = getString(R.string.archived_ad_empty_state_header)
                    }
                    findViewById<TextView>(R.id.my_ads_empty_state_title_text).apply {
                        text = getString(R.string.archived_ads_sub_title)
                    }
                    findViewById<TextView>(R.id.my_ads_empty_state_subtitle_text).apply {
                        text = getString(R.string.archived_ads_sub_text)
                    }
                }
            }
    }
}
