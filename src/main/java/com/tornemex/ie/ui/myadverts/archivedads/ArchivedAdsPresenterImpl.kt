package com.tornemex.ie.ui.myadverts.archivedads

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
import com.tornemex.ie.network.models.ad.daft.placead.AdConvertResponse
import com.tornemex.ie.network.models.ad.daft.placead.AdRelistBody
import com.tornemex.ie.network.models.ad.daft.placead.AdRelistResponse
import com.tornemex.ie.ui.main.DaftCustomTabsIntent
import com.tornemex.ie.ui.myadverts.archivedads.adapter.ArchivedAdsAdapter
import com.tornemex.ie.ui.myadverts.archivedads.interfaces.ArchivedAdsInteractor
import com.tornemex.ie.ui.myadverts.archivedads.interfaces.ArchivedAdsPresenter
import com.tornemex.ie.ui.myadverts.archivedads.interfaces.ArchivedAdsView
import com.tornemex.ie.util.CollectionUtils
import com.google.common.collect.Collections2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Every view call casts archivedAdsView to ArchivedAdsFragment, so any other ArchivedAdsView
 * implementation fails with ClassCastException.
 */
class ArchivedAdsPresenterImpl(
    val archivedAdsView: ArchivedAdsView,
    private val archivedAdsInteractor: ArchivedAdsInteractor,
    val loginInteractor: LoginInteractor,
    val analyticsInteractor: AnalyticsInteractor,
    private val mainDispatcher: CoroutineContext,
    val activity: Context
) : ArchivedAdsPresenter {

    var selectedAd: MDAdModel? = null
    var getArchivedAdsJob: Job? = null
    var relistAdJob: Job? = null

    /**
     * A null or empty list shows the empty state. A pull-to-refresh refills the adapter shown;
     * otherwise, or with none shown, a new adapter is built.
     */
    private fun showArchivedAds(adsArrayList: ArrayList<out DaftAd?>?) {
        val fragment = archivedAdsView as ArchivedAdsFragment
        if (CollectionUtils.isNotEmpty(adsArrayList)) {
            // Copied into a new list of the dapi models the adapter takes; my-ads rows are
            // always MDAdModel subclasses.
            val mutableAdArrayList = ArrayList<MDAdModel>()
            adsArrayList!!.forEach { mutableAdArrayList.add(it as MDAdModel) }
            fragment.swipeRefresh!!.apply {
                if (this.isRefreshing && fragment.adapter != null) {
                    this.isRefreshing = false
                    fragment.adapter!!.models.apply {
                        clear()
                        addAll(mutableAdArrayList)
                    }
                    fragment.adapter!!.notifyDataSetChanged()
                } else {
                    fragment.adapter = ArchivedAdsAdapter(
                        fragment.requireContext(),
                        this@ArchivedAdsPresenterImpl,
                        mutableAdArrayList,
                        Glide.with(fragment.requireContext())
                    )
                    fragment.recyclerView.adapter =
                        fragment.adapter
                }
            }
            fragment.emptyStateView?.visibility = View.GONE
        } else {
            // As after a first load that finds none: the rows shown before go, and an empty
            // adapter lets the list pass a pull on to refresh.
            fragment.adapter = null
            fragment.recyclerView.adapter = ConcatAdapter()
            fragment.showEmptyState()
        }
        // Runs for both branches, so the empty-state path also stops the refresh spinner.
        fragment.swipeRefresh!!.apply {
            if (this.isRefreshing) {
                this.isRefreshing = false
            }
        }
        fragment.progressView!!.visibility = View.GONE
        fragment.loadingStateView?.visibility = View.GONE
        fragment.recyclerView.visibility = View.VISIBLE
    }

    override fun getArchivedAds() {
        getArchivedAdsJob = CoroutineScope(mainDispatcher).launch {
            try {
                val result = archivedAdsInteractor.requestArchivedAds()
                cancel()
                // The "my_ads_state_changed" flag is cleared only after a successful fetch; on
                // failure it keeps its value.
                PreferencesManager.savePreferenceAsync(
                    activity,
                    "my_ads_state_changed",
                    false
                )
                // Guava's filter returns a live view, so matches of MyAdsPredicate are copied into
                // a standalone list.
                showArchivedAds(ArrayList(Collections2.filter(result, MyAdsPredicate())))
            } catch (e: Exception) {
                // A load cancelled with its view (onDestroyView) leaves the views alone.
                if (e is CancellationException) throw e
                cancel()
                CrashlyticsUtil.recordException(e)
                val fragment = archivedAdsView as ArchivedAdsFragment
                // The error stub is inflated only on the first failure; later failures reuse the
                // stored view.
                if (fragment.loadingStateView == null) {
                    fragment.loadingStateView = fragment.errorStub!!.inflate()
                }
                fragment.loadingStateView!!.visibility = View.VISIBLE
                fragment.recyclerView.visibility = View.INVISIBLE
                // The list back at its top lets a pull on the error retry, also once scrolled.
                fragment.recyclerView.scrollToPosition(0)
                fragment.onScrollToTop()
                fragment.emptyStateView?.visibility = View.GONE
                fragment.swipeRefresh!!.apply {
                    if (this.isRefreshing) {
                        this.isRefreshing = false
                    }
                }
                fragment.progressView!!.visibility = View.GONE
            }
        }
    }

    /**
     * Converts the ad id to a platform id, sends an "UNDELETE" relist, then opens the returned
     * URL. Any exception other than cancellation shows the error state.
     */
    fun relistAdViaWeb() {
        relistAdJob = CoroutineScope(mainDispatcher).launch {
            try {
                // Type identifier followed by ad id with no separator. A null selectedAd throws here
                // and ends in the catch block.
                val platformAdId = "${selectedAd!!.adType.adTypeIdentifier}${selectedAd!!.adId}"
                val adConvertResponse: AdConvertResponse = archivedAdsInteractor.convertAdId(platformAdId)
                // With no converted id, nothing is relisted and no error is shown.
                adConvertResponse.id?.let { ibapId ->
                    val adRelistResponse: AdRelistResponse = archivedAdsInteractor.relistAd(
                        ibapId.toInt(),
                        AdRelistBody("UNDELETE")
                    )
                    // The tabs reload on return from the payment page.
                    PreferencesManager.savePreferenceAsync(activity, "my_ads_state_changed", true)
                    openRedirectUrl(adRelistResponse)
                }
                cancel()
            } catch (e: Exception) {
                // A relist cancelled with the fragment (onDestroy) leaves the views alone.
                if (e is CancellationException) throw e
                cancel()
                CrashlyticsUtil.recordException(e)
                val fragment = archivedAdsView as ArchivedAdsFragment
                if (fragment.loadingStateView == null) {
                    fragment.loadingStateView = fragment.errorStub!!.inflate()
                }
                fragment.loadingStateView!!.visibility = View.VISIBLE
                fragment.recyclerView.visibility = View.INVISIBLE
                // The list back at its top lets a pull on the error retry, also once scrolled.
                fragment.recyclerView.scrollToPosition(0)
                fragment.onScrollToTop()
                fragment.emptyStateView?.visibility = View.GONE
                fragment.swipeRefresh!!.apply {
                    if (this.isRefreshing) {
                        this.isRefreshing = false
                    }
                }
                fragment.progressView!!.visibility = View.GONE
            }
        }
    }

    private fun openRedirectUrl(adRelistResponse: AdRelistResponse) {
        // Without a redirect URL nothing is opened.
        adRelistResponse.redirectURL?.let { redirectURL ->
            val redirectUrl: String = redirectURL +
                    "&" + activity.getString(R.string.android_path_variable)
            DaftCustomTabsIntent.openUrlInCustomTab(
                (archivedAdsView as ArchivedAdsFragment).requireContext(),
                redirectUrl
            )
        }
    }
}
