/*
 * Shows the user's live ads in a pull-to-refresh list, with empty, error and snackbar areas
 * inflated from view stubs only when first needed. onResume either starts the presenter's
 * getLiveAds on a coroutine or, for a logged-out user, shows the empty state. onDestroyView
 * cancels the presenter's load, bump and pause jobs and the reload job, then drops the adapter so
 * the next resume reloads. Scroll callbacks show or hide the parent MyAdsMasterFragment's app bar
 * and turn the refresh gesture on or off. removeAd and onActivityResult edit the adapter's ads
 * list in place. Most paths cast the presenter to LiveAdsPresenterImpl and its view back to
 * LiveAdsFragment.
 */
package com.tornemex.ie.ui.myadverts.liveads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.tornemex.ie.R
import com.tornemex.ie.core.LoginInteractorImpl
import com.tornemex.ie.core.analytics.firebase.trackScreen
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.model.dapi.MDAdModel
import com.tornemex.ie.ui.myadverts.MyAdsContentFragment
import com.tornemex.ie.ui.myadverts.MyAdsMasterFragment
import com.tornemex.ie.ui.myadverts.liveads.adapter.LiveAdsAdapter
import com.tornemex.ie.ui.myadverts.liveads.interfaces.LiveAdsPresenter
import com.tornemex.ie.ui.myadverts.liveads.interfaces.LiveAdsView
import com.tornemex.ie.ui.widget.DaftScrollManager
import com.tornemex.ie.ui.widget.DaftSwipeRefreshLayout
import com.tornemex.ie.util.normalizeCategory
import com.tornemex.ie.util.showSnackbar
import com.tornemex.ie.util.wootric.WootricManager
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LiveAdsFragment : MyAdsContentFragment(), LiveAdsView, DaftScrollManager.DaftScrollListenerCallback {

    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var wootricManager: WootricManager
    fun showWootricSurvey(adModel: MDAdModel) {
        val apiName = adModel.adType.apiName
        // Only rental and sharing ads get a survey. A "sale" ad or a null apiName shows nothing.
        if (apiName != null && (apiName == "rental" || apiName == "sharing")) {
            val param = HashMap<String, String>()
            // The survey parameter holds the normalized category, while the raw apiName is passed
            // as the survey's own type argument.
            param["ad_type"] = normalizeCategory(adModel.adType.apiName)
            wootricManager.showSurvey(requireActivity(), adModel.adType.apiName, param, "on_pause_ad")
        }
    }


    /**
     * Null until a list is shown and again after onDestroyView, and onResume treats null as a
     * reason to reload.
     */
    var adapter: LiveAdsAdapter? = null
    var presenter: LiveAdsPresenter? = null
    var swipeRefreshLayout: DaftSwipeRefreshLayout? = null
    val refreshListener = LiveAdsActionListener(this)
    var emptyStub: ViewStub? = null
    var errorStub: ViewStub? = null
    var progressView: View? = null
    var barLayout: CoordinatorLayout? = null
    private var reloadJob: Job? = null

    /**
     * Intentionally does nothing.
     */
    override fun showWaitDialog(resId: Int) {
        //not implemented
    }

    /**
     * Scans the adapter's list by adId and removes only the first match. The return is needed
     * because count was read before removal. For a list [A, B], removing B leaves one row, which
     * does not trigger the empty state.
     */
    fun removeAd(adModel: MDAdModel) {
        adapter?.let {
            val count = it.itemCount
            val adId = adModel.adId
            for (i in 0 until count) {
                val ads = it.ads
                if ((ads[i] as DaftAd).adId == adId) {
                    ads.removeAt(i)
                    it.notifyDataSetChanged()
                    if (it.itemCount == 0) {
                        val view = (it.presenter as LiveAdsPresenterImpl).view
                        (view as LiveAdsFragment).showEmptyState()
                    }
                    return
                }

            }

        }
    }

    fun markLiveAdsSelected() {
        // Runs only while this page is the visible one. It records "LIVE_ADS" as visible in the
        // parent's map and shows its app bar.
        if (userVisibleHint) {
            val masterFragment = parentFragment as MyAdsMasterFragment?
            masterFragment?.visibilities?.put("LIVE_ADS", true)
            masterFragment?.showAppBar()
        }
    }

    fun showEmptyState() {
        // The inflated view is cached because a ViewStub can only be inflated once.
        val view = emptyStateView ?: emptyStub?.inflate()
        emptyStateView = view
        view?.run {
            // Shown again after rows hid it.
            visibility = View.VISIBLE
            findViewById<ImageView>(R.id.my_ads_no_ads_icon).setBackgroundResource(2131231206)
            findViewById<TextView>(R.id.my_ads_empty_ad_type_header).text = getString(R.string.live_ad_empty_state_header)
            findViewById<TextView>(R.id.my_ads_empty_state_title_text).text = getString(R.string.live_ads_sub_title)
            findViewById<TextView>(R.id.my_ads_empty_state_subtitle_text).text = getString(R.string.live_ads_sub_text)
        }
    }

    fun showToast(resId: Int) {
        val root = view
        // The snackbar container stub is inflated on the first toast and cached. onDestroyView
        // clears it so the next view inflates its own stub.
        if (barLayout == null) {
            barLayout = (root?.findViewById<View>(R.id.live_ads_bar_stub) as ViewStub).inflate() as CoordinatorLayout
        }
        barLayout?.let {
            showSnackbar(it, getString(resId))
        }
    }


    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected members are set before the fragment's
        // own attach logic.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.live_ads_fragment_layout, container, false)
        progressView = root.findViewById(R.id.live_ads_progress)
        swipeRefreshLayout = root.findViewById<View>(R.id.live_ads_pull_to_refresh) as DaftSwipeRefreshLayout
        // The refresh layout is configured before its listener is attached.
        swipeRefreshLayout?.configure()
        swipeRefreshLayout?.setOnRefreshListener(refreshListener)
        // The list is set up through the base class's initRecyclerView using the live ads list id.
        initRecyclerView(root, R.id.live_ads_list)
        emptyStub = root.findViewById<View>(R.id.live_ads_empty_stub) as ViewStub
        errorStub = root.findViewById<View>(R.id.live_ads_error_stub) as ViewStub
        progressView = root.findViewById(R.id.live_ads_progress)
        setHasOptionsMenu(true)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.let {
            val livePresenter = it as LiveAdsPresenterImpl
            livePresenter.loadJob?.cancel()
            livePresenter.bumpJob?.cancel()
            livePresenter.pauseJob?.cancel()
        }
        reloadJob?.cancel()
        // Clearing the adapter makes the next onResume see null and start a fresh load.
        adapter = null
        barLayout = null

    }

    override fun onResume() {
        super.onResume()
        presenter?.let {
            var liveAdsAdapter = adapter
            val livePresenter = it as LiveAdsPresenterImpl
            val isLoggedIn = (livePresenter.loginInteractor as LoginInteractorImpl).isLoggedIn
            val liveAdView = livePresenter.view as LiveAdsFragment

            if (isLoggedIn) {
                liveAdView.swipeRefreshLayout?.isEnabled = true
                // If the preference is missing, it counts as unchanged.
                val stateChanged = PreferencesManager.getBooleanPreference(livePresenter.context, "my_ads_state_changed", false)

                // Reloads on first show, or when the "my_ads_state_changed" preference is set. The
                // job goes into reloadJob so onDestroyView can cancel it.
                if (liveAdsAdapter == null || stateChanged) {
                    liveAdView.progressView?.visibility = View.VISIBLE
                    // A new scope on the presenter's main dispatcher is built on each reload. Only
                    // the job kept in reloadJob can be cancelled later.
                    reloadJob = CoroutineScope(livePresenter.mainDispatcher).launch { livePresenter.getLiveAds() }
                }
            } else {
                // Logged-out users cannot pull to refresh and always see the empty state.
                liveAdView.swipeRefreshLayout?.isEnabled = false
                liveAdView.showEmptyState()
            }

        }
        // The screen is tracked on every resume, whether or not a presenter exists or the user is
        // logged in.
        trackScreen(requireContext(), "My Ads : Live")
    }

    override fun onScrollUp() {
        presenter?.let {
            val view = (it as LiveAdsPresenterImpl).view as LiveAdsFragment
            view.markLiveAdsSelected()
        }
    }

    /**
     * This mirrors markLiveAdsSelected: it records "LIVE_ADS" as not visible and hides the
     * parent's app bar, but only while this page is visible.
     */
    override fun onScrollDown() {
        presenter?.let {
            val view = (it as LiveAdsPresenterImpl).view as LiveAdsFragment
            if (view.userVisibleHint) {
                val masterFragment = view.parentFragment as MyAdsMasterFragment?
                masterFragment?.visibilities?.put("LIVE_ADS", false)
                masterFragment?.hideAppBar()
            }
        }
    }

    override fun onNearBottom() {
        //not implemented
    }

    override fun onScrollStarted() {
        presenter?.let {
            val view = (it as LiveAdsPresenterImpl).view as LiveAdsFragment
            // Refresh stays off while scrolling, and onScrollToTop turns it back on, so the pull
            // gesture works only at the top of the list.
            view.swipeRefreshLayout?.isEnabled = false
        }
    }

    override fun onScrollToTop() {
        presenter?.let {
            val view = (it as LiveAdsPresenterImpl).view as LiveAdsFragment
            view.markLiveAdsSelected()
            view.swipeRefreshLayout?.isEnabled = true
        }
    }

    /*
     Replaces the matching ad in the list with the edited one returned in the result.
      */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 24 is handled here; every other code goes to the superclass.
        if (requestCode == 24) {
            // If data or the extra is missing, this defaults to false and nothing is replaced.
            val openedForEditing = data?.getBooleanExtra("PARAM_HUB_PAGE_OPENED_FOR_AD_EDITING", false)
                    ?: false
            // The safe cast yields null when the extra is absent or is not an MDAdModel, which
            // skips the whole update.
            val ad = data?.getParcelableExtra<Parcelable>("PARAM_MODEL") as? MDAdModel

            ad?.let {
                presenter?.let {
                    val livePresenter = it as LiveAdsPresenterImpl
                    if (openedForEditing) {
                        val adsAdapter = (livePresenter.view as LiveAdsFragment).adapter
                        adsAdapter?.let {
                            val count = it.itemCount
                            val adId = ad.adId
                            // Unlike removeAd, this does not stop at the first match; it replaces
                            // every row with the same adId. The list size does not change, so the
                            // precomputed count stays valid.
                            for (i in 0 until count) {
                                val ads = it.ads
                                if ((ads[i] as DaftAd).adId == adId) {
                                    ads[i] = ad
                                    it.notifyItemChanged(i)
                                }
                            }


                        }
                    }
                }

            }

        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
