/*
 * Loads the user's pending adverts and opens a web payment page for one of them, driving the
 * PendingAdsFragment view directly. getPendingAds launches a coroutine on the given context and
 * asks the interactor for ads. It then clears a stored flag, filters the ads with MyAdsPredicate
 * and passes them to showPendingAds. That method either refills the current adapter during a
 * pull-to-refresh, builds a new adapter, or shows the empty state. Failures in either coroutine
 * are recorded and passed to showErrorState. The view is cast to PendingAdsFragment throughout, so
 * any other PendingAdsView implementation fails with a ClassCastException.
 */
package com.tornemex.ie.ui.myadverts.pendingads

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import com.bumptech.glide.Glide
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.core.LoginInteractor
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.core.pushnotifications.MyAds.MyAdsPredicate
import com.tornemex.ie.model.dapi.MDAdModel
import com.tornemex.ie.ui.main.DaftCustomTabsIntent
import com.tornemex.ie.ui.myadverts.pendingads.adapter.PendingAdsAdapter
import com.tornemex.ie.ui.myadverts.pendingads.interfaces.PendingAdsInteractor
import com.tornemex.ie.ui.myadverts.pendingads.interfaces.PendingAdsPresenter
import com.tornemex.ie.ui.myadverts.pendingads.interfaces.PendingAdsView
import com.tornemex.ie.util.CollectionUtils
import com.google.common.collect.Collections2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

internal class PendingAdsPresenterImpl(
    val context: Context,
    val view: PendingAdsView,
    private val interactor: PendingAdsInteractor,
    val loginInteractor: LoginInteractor,
    val analyticsInteractor: AnalyticsInteractor,
    private val coroutineContext: CoroutineContext
) : PendingAdsPresenter {
    /**
     * Each launch overwrites its field without cancelling the job stored there before, so repeated
     * calls can leave several requests running.
     */
    var getPendingAdsJob: Job? = null
    var openWebPaymentJob: Job? = null

    override fun getPendingAds() {
        getPendingAdsJob = CoroutineScope(coroutineContext).launch {
            try {
                val ads = interactor.requestPendingAds()
                // Throws CancellationException once the job is cancelled, so a stale result never
                // touches preferences or the view.
                ensureActive()
                PreferencesManager.savePreferenceAsync(context, "my_ads_state_changed", false)
                // Collections2.filter returns a live filtered view, so copying it into an
                // ArrayList gives the adapter a list it can clear and refill later.
                showPendingAds(ArrayList(Collections2.filter(ads, MyAdsPredicate())))
            } catch (ex: Exception) {
                // A CancellationException is caught here as an Exception, and ensureActive
                // rethrows it, so a cancelled load neither logs nor shows an error.
                ensureActive()
                CrashlyticsUtil.recordException(ex)
                showErrorState()
            }
        }
    }

    override fun openWebPayment(adModel: MDAdModel) {
        (analyticsInteractor as AnalyticsInteractorImpl).trackEvent("tap_pay_now_payment_pending_ads")
        openWebPaymentJob = CoroutineScope(coroutineContext).launch {
            try {
                // The type identifier and ad id are joined with no separator, so identifier "X"
                // and id 42 give "X42".
                val id = "${adModel.adType.adTypeIdentifier}${adModel.adId}"
                val data = interactor.convertAdId(id)
                ensureActive()
                // A null converted id ends the coroutine silently, with no page and no error. A
                // non-numeric id makes toInt throw NumberFormatException, which goes to the catch
                // block.
                val adIdInt = data.id?.toInt() ?: return@launch
                // The string resource is formatted with the integer id and appended to the fixed
                // host.
                val urlToAd = "https://www.listings.example" + context.getString(R.string.pending_ad_payment_web_url, adIdInt)
                DaftCustomTabsIntent.openUrlInCustomTab(
                    (view as PendingAdsFragment).requireContext(),
                    urlToAd
                )
            } catch (ex: Exception) {
                ensureActive()
                CrashlyticsUtil.recordException(ex)
                showErrorState()
            }
        }
    }

    private fun showPendingAds(pendingAds: ArrayList<DaftAd>) {
        if (CollectionUtils.isNotEmpty(pendingAds)) {
            // Falls back to -1 when no pending ad id is stored. The value is passed to the adapter
            // as its mode.
            val mode = PreferencesManager.getIntPreference(interactor.activity, -1, "PREFERENCE_KEY_PENDING_AD_ID")

            // A refresh with no adapter yet (none shown before) builds one below.
            if ((view as PendingAdsFragment).swipeRefreshLayout.isRefreshing && view.adapter != null) {
                // Reuse the existing adapter while a pull-to-refresh is in progress
                view.adapter?.let {
                    it.mode = mode
                    // ads is nullable, so a null list is left untouched and the refresh shows
                    // nothing new.
                    it.ads?.clear()
                    it.ads?.addAll(pendingAds)
                    it.notifyDataSetChanged()
                }
            } else {
                view.adapter = PendingAdsAdapter(
                    view.requireActivity(),
                    view.presenter!!,
                    pendingAds,
                    mode,
                    Glide.with(view.requireContext())
                )
                view.recyclerView.adapter = view.adapter
            }
            view.emptyStateView?.visibility = View.GONE
        } else {
            // As after a first load that finds none: the rows shown before go, and an empty
            // adapter lets the list pass a pull on to refresh.
            (view as PendingAdsFragment).adapter = null
            view.recyclerView.adapter = ConcatAdapter()
            view.showEmptyState()
        }
        // These steps run after both branches, ending any spinner or refresh indicator.
        view.progressView?.visibility = View.GONE
        if (view.swipeRefreshLayout.isRefreshing) {
            view.swipeRefreshLayout.isRefreshing = false
        }
        // loadingStateView holds the inflated error layout, so a successful load hides any error
        // shown earlier.
        view.loadingStateView?.visibility = View.GONE
        view.recyclerView.visibility = View.VISIBLE
    }

    private fun showErrorState() {
        (view as PendingAdsFragment).let { pendingAdsFragment ->
            if (pendingAdsFragment.loadingStateView == null) {
                // The error stub is inflated only on the first error; later errors reuse the
                // stored view because a ViewStub can inflate only once.
                pendingAdsFragment.loadingStateView = pendingAdsFragment.errorStub?.inflate()
            }
            pendingAdsFragment.loadingStateView?.visibility = View.VISIBLE
            pendingAdsFragment.recyclerView.visibility = View.INVISIBLE
            // The list back at its top lets a pull on the error retry, also once scrolled.
            pendingAdsFragment.recyclerView.scrollToPosition(0)
            pendingAdsFragment.onScrollToTop()
            pendingAdsFragment.emptyStateView?.visibility = View.GONE
            if (pendingAdsFragment.swipeRefreshLayout.isRefreshing) {
                pendingAdsFragment.swipeRefreshLayout.isRefreshing = false
            }
            pendingAdsFragment.progressView?.visibility = View.GONE
        }
    }
}
