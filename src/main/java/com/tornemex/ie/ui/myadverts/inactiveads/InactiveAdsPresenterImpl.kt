/*
 * Drives the inactive ads screen. requestAds loads ads through the interactor in a coroutine on
 * the main context, filters them and hands them to showAds, which fills or replaces the fragment's
 * adapter and settles the loading, empty and error views. A failed load is recorded to Crashlytics
 * and replaces the list with an inflated error view. activateNowConfirmed, reached from the
 * activate dialog, activates selectedAd, and onAdActivated then drops its row. Both paths cast the
 * view to InactiveAdsFragment and the interactor to InactiveAdsInteractorImpl, so other
 * implementations fail with ClassCastException.
 */
package com.tornemex.ie.ui.myadverts.inactiveads

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import com.bumptech.glide.Glide
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.core.LoginInteractor
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.core.pushnotifications.MyAds.MyAdsPredicate
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.model.dapi.MDAdModel
import com.tornemex.ie.ui.myadverts.inactiveads.adapter.InactiveAdsAdapter
import com.tornemex.ie.ui.myadverts.inactiveads.interfaces.InactiveAdsInteractor
import com.tornemex.ie.ui.myadverts.inactiveads.interfaces.InactiveAdsPresenter
import com.tornemex.ie.ui.myadverts.inactiveads.interfaces.InactiveAdsView
import com.tornemex.ie.util.CollectionUtils
import com.google.common.collect.Collections2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class InactiveAdsPresenterImpl(
    val inactiveAdsView: InactiveAdsView,
    val inactiveAdsInteractor: InactiveAdsInteractor,
    val loginInteractor: LoginInteractor,
    val activity: Context,
    val analyticsInteractor: AnalyticsInteractor,
    private val mainDispatcher: CoroutineContext
) : InactiveAdsPresenter {
    /**
     * Holds the latest launched coroutines, and a new request or activation overwrites the
     * previous handle.
     */
    var requestJob: Job? = null
    var activateJob: Job? = null
    /**
     * Holds the ad and row picked for activation, and both must be set before activateNowConfirmed
     * runs. A null selectedAd throws inside the try and ends in the error snackbar.
     */
    var selectedAd: MDAdModel? = null
    var selectedRow: InactiveAdRowModel? = null

    override fun requestAds() {
        requestJob = CoroutineScope(mainDispatcher).launch {
            try {
                val result = (inactiveAdsInteractor as InactiveAdsInteractorImpl).requestInactiveAds()
                cancel()
                PreferencesManager.savePreferenceAsync(activity, "my_ads_state_changed", false)
                // Collections2.filter returns a live view, so the ads MyAdsPredicate accepts are
                // copied into a plain ArrayList before reaching showAds.
                val myAds = ArrayList<DaftAd>(Collections2.filter(result, MyAdsPredicate()))
                showAds(myAds)
            }
            catch (exception: Exception) {
                // A load cancelled with its view (onDestroyView) leaves the views alone.
                if (exception is CancellationException) throw exception
                cancel()
                CrashlyticsUtil.recordException(exception)

                with(inactiveAdsView as InactiveAdsFragment) {
                    if (loadingStateView == null) {
                        // The error view is inflated only on the first failure and kept in
                        // loadingStateView, so later failures just show it again.
                        loadingStateView = errorStub!!.inflate()
                    }
                    loadingStateView!!.visibility = View.VISIBLE
                    recyclerView.visibility = View.INVISIBLE
                    // The list back at its top lets a pull on the error retry, also once scrolled.
                    recyclerView.scrollToPosition(0)
                    onScrollToTop()
                    emptyStateView?.visibility = View.GONE
                    if (swipeRefreshLayout!!.isRefreshing) {
                        swipeRefreshLayout!!.isRefreshing = false
                    }
                    progressView!!.visibility = View.GONE
                }
            }
        }
    }

    override fun activateNowConfirmed() {
        activateJob = CoroutineScope(mainDispatcher).launch {
            try {
                (inactiveAdsInteractor as InactiveAdsInteractorImpl).activateAd(selectedAd!!)
                cancel()
                onAdActivated()
            }
            catch (exception: Exception) {
                cancel()
                CrashlyticsUtil.recordException(exception)
                (inactiveAdsView as InactiveAdsFragment).showUndoSnackbar(R.string.inactive_ad_activate_error)
            }
        }
    }

    private fun onAdActivated() {
        with(inactiveAdsView as InactiveAdsFragment) {
            val adapter = adapter!!
            // Removes the ad by equality from the adapter's own list, then animates the row at
            // selectedRow.rowId, which must be that ad's current adapter position.
            adapter.ads!!.remove(selectedAd!!)
            adapter.notifyItemRemoved(selectedRow!!.rowId)
            // This is checked after the removal, so activating the last remaining ad shows the
            // empty state.
            if (adapter.itemCount == 0) {
                showEmptyState()
            }
            showUndoSnackbar(R.string.inactive_ad_activate_success)
            // When fewer than three items remain, for example a count dropping from 3 to 2, the
            // inactive tab is also marked visible.
            if (adapter.itemCount < 3) {
                markInactiveTabVisible()
            }
        }
    }

    fun showAds(inactiveAds: ArrayList<DaftAd>) {
        // With a non-empty result, a pull-to-refresh with an existing adapter refills it in place,
        // and otherwise a new InactiveAdsAdapter is built around a copy of the list.
        if (CollectionUtils.isNotEmpty(inactiveAds)) {
            val adsArrayList = ArrayList<DaftAd>()
            adsArrayList.addAll(inactiveAds)
            with(inactiveAdsView as InactiveAdsFragment) {
                val adapter = adapter
                if (swipeRefreshLayout!!.isRefreshing && adapter != null) {
                    adapter.ads?.apply {
                        clear()
                        addAll(adsArrayList)
                    }
                    adapter.notifyDataSetChanged()
                }
                else {
                    this.adapter = InactiveAdsAdapter(context, presenter!!, adsArrayList, Glide.with(requireContext()))
                    recyclerView.adapter = this.adapter
                }
                emptyStateView?.visibility = View.GONE
            }
        }
        else {
            with(inactiveAdsView as InactiveAdsFragment) {
                // As after a first load that finds none: the rows shown before go, and an empty
                // adapter lets the list pass a pull on to refresh.
                adapter = null
                recyclerView.adapter = ConcatAdapter()
                showEmptyState()
            }
        }
        // This shared tail runs for both branches: it stops any refresh spinner, hides the
        // progress and error views and shows the list again, which the error path in requestAds
        // left invisible.
        with(inactiveAdsView) {
            if (swipeRefreshLayout!!.isRefreshing) {
                swipeRefreshLayout!!.isRefreshing = false
            }
            progressView!!.visibility = View.GONE
            loadingStateView?.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }
}
