/*
 * Lists a user's pending ads as a tab of the my-ads screen, with pull-to-refresh, a progress view
 * and stub-inflated empty and error views. Loading goes through the presenter, which the code
 * downcasts to PendingAdsPresenterImpl to reach its login state, context, view and coroutine jobs.
 * Those jobs are cancelled as the view and then the fragment are torn down. Scroll callbacks
 * switch pull-to-refresh on or off and tell the parent MyAdsMasterFragment to show or hide its app
 * bar, recording the choice under "PENDING_ADS".
 */
package com.tornemex.ie.ui.myadverts.pendingads

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts

import com.tornemex.ie.R
import com.tornemex.ie.core.LoginInteractorImpl
import com.tornemex.ie.core.analytics.firebase.trackScreen
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.ui.myadverts.MyAdsContentFragment
import com.tornemex.ie.ui.myadverts.MyAdsMasterFragment
import com.tornemex.ie.ui.myadverts.pendingads.adapter.PendingAdsAdapter
import com.tornemex.ie.ui.myadverts.pendingads.interfaces.PendingAdsPresenter
import com.tornemex.ie.ui.myadverts.pendingads.interfaces.PendingAdsView
import com.tornemex.ie.ui.widget.DaftScrollManager
import com.tornemex.ie.ui.widget.DaftSwipeRefreshLayout

import app.ui.pending.PendingAdsListener

import dagger.android.support.AndroidSupportInjection

class PendingAdsFragment : MyAdsContentFragment(), PendingAdsView,
    DaftScrollManager.DaftScrollListenerCallback {

    lateinit var swipeRefreshLayout: DaftSwipeRefreshLayout
    private var emptyStateStub: ViewStub? = null
    var errorStub: ViewStub? = null
    var progressView: View? = null

    /**
     * While presenter is null, onResume only tracks the screen and every scroll callback does
     * nothing.
     */
    var presenter: PendingAdsPresenter? = null
    /**
     * onResume reads a null adapter as nothing loaded yet.
     */
    var adapter: PendingAdsAdapter? = null

    val refreshListener =
        PendingAdsListener(
            this
        )

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected members are set before the base class
        // attaches.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // AndroidX requires registration before the fragment reaches the created state, so it sits
        // in onCreate. A second PendingAdsListener receives the activity result.
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PendingAdsListener(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root: View = inflater.inflate(R.layout.pending_ads_fragment_layout, container, false)

        progressView = root.findViewById(R.id.pending_ads_progress)
        // Throws ClassCastException if the layout puts another view type under this id.
        swipeRefreshLayout =
            root.findViewById<View>(R.id.pending_ads_pull_to_refresh) as DaftSwipeRefreshLayout
        swipeRefreshLayout.configure()
        swipeRefreshLayout.setOnRefreshListener(refreshListener)

        initRecyclerView(root, R.id.pending_ads_list)

        errorStub = root.findViewById(R.id.pending_ads_error_stub)
        emptyStateStub = root.findViewById(R.id.pending_ads_empty_stub)
        progressView = root.findViewById(R.id.pending_ads_progress)

        return root
    }

    /**
     * The nullable cast skips cancelling when presenter is null, but throws for a presenter of
     * another class.
     */
    override fun onDestroy() {
        (presenter as PendingAdsPresenterImpl?)?.let { presenterImpl ->
            presenterImpl.getPendingAdsJob?.cancel()
            presenterImpl.openWebPaymentJob?.cancel()
        }

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A load still running would answer into the view that went.
        (presenter as PendingAdsPresenterImpl?)?.getPendingAdsJob?.cancel()
        // A null adapter makes the next onResume reload after the view is rebuilt.
        adapter = null
    }

    override fun onResume() {
        super.onResume()

        // Example: logged in, adapter set and the flag false means no reload; adapter null means
        // progress is shown and a load starts; logged out disables refresh and shows the empty
        // state.
        presenter?.let { presenter ->
            val temp = adapter

            (presenter as PendingAdsPresenterImpl).let { presenterImpl ->
                if ((presenterImpl.loginInteractor as LoginInteractorImpl).isLoggedIn) {
                    (presenterImpl.view as PendingAdsFragment).let { fragment ->
                        fragment.swipeRefreshLayout.isEnabled = true
                        // The flag is read here with a default of false and is not reset by this
                        // code, so it forces a reload on every resume while it stays true.
                        val adsStateChanged = PreferencesManager.getBooleanPreference(
                            presenterImpl.context,
                            "my_ads_state_changed",
                            false
                        )

                        if (temp == null || adsStateChanged) {
                            fragment.progressView?.visibility = View.VISIBLE
                            presenterImpl.getPendingAds()
                        }
                    }
                } else {
                    (presenterImpl.view as PendingAdsFragment).let { fragment ->
                        fragment.swipeRefreshLayout.isEnabled = false
                        fragment.showEmptyState()
                    }
                }
            }
        }
        // Tracked on every resume, whatever the presenter or login state.
        trackScreen(requireContext(), "My Ads : Pending Ads")
    }

    /**
     * Empty: this view shows no wait dialog.
     */
    override fun hideWaitDialog() {
    }

    override fun showWaitDialog(messageResourceId: Int) {
    }

    /**
     * emptyStateView belongs to the base class. The stub is inflated only while it is still null,
     * because ViewStub.inflate removes the stub from its parent and can't run twice.
     */
    fun showEmptyState() {
        if (emptyStateView == null) {
            emptyStateStub?.let { emptyStateView = it.inflate() }
        }

        (emptyStateView as View).let { view ->
            // Shown again after rows hid it.
            view.visibility = View.VISIBLE
            // The same inflated layout serves other tabs, so the pending icon and texts are set on
            // each call.
            view.findViewById<ImageView>(R.id.my_ads_no_ads_icon)
                .setBackgroundResource(R.drawable.icon_myads_pending)

            view.findViewById<TextView>(R.id.my_ads_empty_ad_type_header).text =
                getString(R.string.pending_ad_empty_state_header)
            view.findViewById<TextView>(R.id.my_ads_empty_state_title_text).text =
                getString(R.string.pending_ads_sub_title)
            view.findViewById<TextView>(R.id.my_ads_empty_state_subtitle_text).text =
                getString(R.string.pending_ads_sub_text)
        }
    }

    /**
     * Pull-to-refresh comes back only here, once the list is at its top.
     */
    override fun onScrollToTop() {
        presenter?.let { presenter ->
            ((presenter as PendingAdsPresenterImpl).view as PendingAdsFragment).let { fragment ->
                (fragment.parentFragment as MyAdsMasterFragment?).let { parentFragment ->
                    parentFragment?.visibilities?.put("PENDING_ADS", true)
                    parentFragment?.showAppBar()
                }
                fragment.swipeRefreshLayout.isEnabled = true
            }
        }
    }

    /**
     * Refresh stays disabled while scrolling, so a pull mid-list can't start a reload.
     */
    override fun onScrollStarted() {
        presenter?.let { presenter ->
            ((presenter as PendingAdsPresenterImpl).view as PendingAdsFragment).let { fragment ->
                fragment.swipeRefreshLayout.isEnabled = false
            }
        }
    }

    /**
     * Shows the app bar but leaves refresh disabled until onScrollToTop.
     */
    override fun onScrollUp() {
        presenter?.let { presenter ->
            ((presenter as PendingAdsPresenterImpl).view as PendingAdsFragment).let { fragment ->
                (fragment.parentFragment as MyAdsMasterFragment?).let { parentFragment ->
                    parentFragment?.visibilities?.put("PENDING_ADS", true)
                    parentFragment?.showAppBar()
                }
            }
        }
    }

    /**
     * Records false so the parent knows this tab wants its app bar hidden.
     */
    override fun onScrollDown() {
        presenter?.let { presenter ->
            ((presenter as PendingAdsPresenterImpl).view as PendingAdsFragment).let { fragment ->
                (fragment.parentFragment as MyAdsMasterFragment?).let { parentFragment ->
                    parentFragment?.visibilities?.put("PENDING_ADS", false)
                    parentFragment?.hideAppBar()
                }
            }
        }
    }

    /**
     * Empty: the list loads one fixed batch and pages no further.
     */
    override fun onNearBottom() {
    }
}
