/*
 * Presenter for the owner's live adverts that loads the list, bumps one advert and pauses one,
 * each on its own coroutine launched on mainDispatcher in a fresh scope. It casts the view to
 * LiveAdsFragment and the interactor to LiveAdsInteractorImpl, then writes results straight into
 * the fragment's views and adapter. getLiveAds feeds showLiveAds, and bumpAdvertClicked ends in
 * applyBumpedAd. pauseAdvertConfirmed reads selectedAd, so that field must be set before it runs.
 * Each catch block calls ensureActive first, so a cancelled job leaves without showing an error.
 */
package com.tornemex.ie.ui.myadverts.liveads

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
import com.tornemex.ie.ui.myadverts.liveads.adapter.LiveAdsAdapter
import com.tornemex.ie.ui.myadverts.liveads.interfaces.LiveAdsInteractor
import com.tornemex.ie.ui.myadverts.liveads.interfaces.LiveAdsPresenter
import com.tornemex.ie.ui.myadverts.liveads.interfaces.LiveAdsView
import com.google.common.collect.Collections2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import retrofit2.HttpException

class LiveAdsPresenterImpl(
    val view: LiveAdsView,
    private val interactor: LiveAdsInteractor,
    val loginInteractor: LoginInteractor,
    val context: Context,
    val analyticsInteractor: AnalyticsInteractor,
    val mainDispatcher: CoroutineContext,
) : LiveAdsPresenter {
    /**
     * Read only by pauseAdvertConfirmed; a null value there throws inside its try and ends as the
     * deactivate error toast.
     */
    var selectedAd: MDAdModel? = null
    /**
     * Cancelled before each new load, so only the latest getLiveAds can draw its result.
     */
    var loadJob: Job? = null
    /**
     * Stored but not cancelled before a new bump, so two bumps can run at once, each on its own
     * row model.
     */
    var bumpJob: Job? = null
    var pauseJob: Job? = null

    override fun getLiveAds() {
        loadJob?.cancel()
        loadJob =
            CoroutineScope(mainDispatcher).launch {
                try {
                    // A failure here, including a failed cast, skips the preference reset and ends
                    // in the error state below.
                    val adModelsAll = (interactor as LiveAdsInteractorImpl).requestLiveAds()
                    ensureActive()

                    // The flag is cleared only after a successful fetch.
                    PreferencesManager.savePreferenceAsync(context, "my_ads_state_changed", false)

                    // Only ads the predicate accepts are shown; for example, 5 fetched with 2
                    // rejected gives 3 rows. The copy gives showLiveAds the ArrayList it takes.
                    val adModelsNonSuspended = ArrayList(Collections2.filter(adModelsAll, MyAdsPredicate()))
                    showLiveAds(adModelsNonSuspended)
                } catch (e: Exception) {
                    // Catching Exception also catches CancellationException; ensureActive rethrows
                    // it when a newer getLiveAds cancelled this job, so the old job does not paint
                    // the error over the new load.
                    ensureActive()
                    CrashlyticsUtil.recordException(e)

                    val fragment = view as LiveAdsFragment
                    // The error stub is inflated on the first failure only; later failures reuse
                    // that view.
                    fragment.loadingStateView = fragment.loadingStateView ?: fragment.errorStub?.inflate()
                    fragment.loadingStateView?.visibility = View.VISIBLE
                    fragment.recyclerView.visibility = View.INVISIBLE
                    // The list back at its top lets a pull on the error retry, also once scrolled.
                    fragment.recyclerView.scrollToPosition(0)
                    fragment.onScrollToTop()
                    fragment.emptyStateView?.visibility = View.GONE
                    fragment.progressView?.visibility = View.GONE
                    // Stops the pull-to-refresh spinner that may have started this load.
                    if (fragment.swipeRefreshLayout != null && fragment.swipeRefreshLayout!!.isRefreshing) {
                        fragment.swipeRefreshLayout!!.isRefreshing = false
                    }
                    if (fragment.swipeRefreshLayout != null && fragment.swipeRefreshLayout!!.isRefreshing) {
                        fragment.swipeRefreshLayout!!.isRefreshing = false
                    }
                }
            }
    }

    private fun applyBumpedAd(row: LiveAdsRowModel, adModel: MDAdModel) {
        // row is the one bumpAdvertClicked made for this job, so a newer click on another row
        // does not redirect the result.
        row.adModel = adModel
        val fragment = view as LiveAdsFragment
        val adapter = fragment.adapter
        if (adapter != null) {
            // Writes into the adapter's list in place and redraws just that row; with no adapter,
            // only the row model changes and the toast still shows.
            adapter.ads[row.position] = row.adModel
            adapter.notifyItemChanged(row.position)
        }
        fragment.showToast(R.string.live_ad_bump_snackbar_success_message)
    }

    override fun bumpAdvertClicked(
        adModel: MDAdModel,
        position: Int,
    ) {
        // Captures the clicked ad and its position at click time, so the job works on its own row
        // even if another row is clicked later.
        val row = LiveAdsRowModel().apply {
            this.adModel = adModel
            this.position = position
        }

        bumpJob =
            CoroutineScope(mainDispatcher).launch {
                // Set once the bump request itself succeeded; a later failure still reports success.
                var bumped = false
                try {
                    (interactor as LiveAdsInteractorImpl).requestBumpAd(adModel)
                    bumped = true
                    // Fetches the ad's state after the bump so the row can show it; a failure here
                    // happens after bumped is set.
                    val refreshedAd = interactor.getAdForStateAfterBump(row.adModel!!)
                    ensureActive()
                    applyBumpedAd(row, refreshedAd)
                } catch (e: Exception) {
                    // Same cancellation rule as the load: a cancelled job leaves here before any
                    // message.
                    ensureActive()
                    CrashlyticsUtil.recordException(e)
                    // When bumped is true, the bump already went through and only the refresh
                    // failed, so the user still gets the success toast.
                    if (!bumped) {
                        val isRenewFailure =
                            e is HttpException &&
                                run {
                                    val response = e.response()
                                    val errorBody = response?.errorBody()
                                    val errorString =
                                        if (response != null && errorBody != null) {
                                            // The error body is read once; if reading it fails,
                                            // the result is null and the plain error toast is
                                            // shown.
                                            runCatching { errorBody.string() }.getOrNull()
                                        } else {
                                            null
                                        }
                                    // Only an HTTP error whose body has this exact text opens the
                                    // dialog; any other error shows the generic toast.
                                    errorString?.contains("The advert could not be renewed") == true
                                }

                        if (isRenewFailure) {
                            view.hideWaitDialog()
                            val fragment = view as LiveAdsFragment
                            val dialogBuilder =
                                LiveAdsBumpDialog(
                                    fragment.context,
                                    R.style.daft_alert_dialog_style,
                                )
                            // The wait dialog is already hidden, so a finishing activity just
                            // skips the dialog.
                            if (!fragment.requireActivity().isFinishing) {
                                dialogBuilder.apply { setTitle(R.string.live_ad_bump_dialog_title) }
                                dialogBuilder.apply { setMessage(R.string.live_ad_bump_dialog_message) }
                                dialogBuilder.apply { setPositiveButton(R.string.rate_app_ok, null) }
                                dialogBuilder.show()
                            }
                        } else {
                            view.hideWaitDialog()
                            (view as LiveAdsFragment).showToast(R.string.live_ad_bump_snackbar_error_message)
                        }
                    } else {
                        (view as LiveAdsFragment).showToast(R.string.live_ad_bump_snackbar_success_message)
                    }
                }
            }
    }

    override fun showLiveAds(adModels: ArrayList<DaftAd?>) {
        // An empty result shows the empty state alone: the rows shown before go, and an empty
        // adapter lets the list pass a pull on to refresh.
        if (adModels.isEmpty()) {
            (view as LiveAdsFragment).adapter = null
            // A fresh empty ConcatAdapter replaces the old one, so no stale rows remain.
            view.recyclerView.adapter = ConcatAdapter()
            view.showEmptyState()
        } else {
            val fragment = view as LiveAdsFragment
            fragment.swipeRefreshLayout?.isRefreshing = false
            val adapter = fragment.adapter
            // Reuses the existing adapter and swaps its whole list; notifyDataSetChanged redraws
            // every row because all of them may differ.
            if (adapter != null) {
                adapter.ads.clear()
                adapter.ads.addAll(adModels)
                adapter.notifyDataSetChanged()
            } else {
                // The first non-empty result creates the adapter, bound to the fragment's
                // presenter and a Glide request manager for its context.
                fragment.adapter =
                    LiveAdsAdapter(fragment.requireActivity(), fragment.presenter!!, adModels, Glide.with(fragment.requireContext()))
                fragment.recyclerView.adapter = fragment.adapter
            }
            fragment.emptyStateView?.visibility = View.GONE
        }

        // Both branches end with the progress and error views hidden and refreshing stopped.
        val fragment = view
        // Shared ending for both branches, so the list is visible even after an earlier error hid
        // it.
        fragment.progressView?.visibility = View.GONE
        fragment.loadingStateView?.visibility = View.GONE
        fragment.recyclerView.visibility = View.VISIBLE
        if (fragment.swipeRefreshLayout != null && fragment.swipeRefreshLayout!!.isRefreshing) {
            fragment.swipeRefreshLayout!!.isRefreshing = false
        }
        if (fragment.swipeRefreshLayout != null && fragment.swipeRefreshLayout!!.isRefreshing) {
            fragment.swipeRefreshLayout!!.isRefreshing = false
        }
    }

    override fun pauseAdvertConfirmed() {
        // Cancels a pause still in flight before starting a new one.
        pauseJob?.cancel()
        pauseJob =
            CoroutineScope(mainDispatcher).launch {
                try {
                    (interactor as LiveAdsInteractorImpl).requestDeactivateAd(selectedAd!!)
                    (view as LiveAdsFragment).showWootricSurvey(selectedAd!!)
                    ensureActive()
                    view.removeAd(selectedAd!!)
                } catch (e: Exception) {
                    // A cancelled job leaves quietly; any other failure hides the wait dialog and
                    // shows the deactivate error.
                    ensureActive()
                    CrashlyticsUtil.recordException(e)
                    view.hideWaitDialog()
                    (view as LiveAdsFragment).showToast(R.string.deactivate_ad_error)
                }
            }
    }
}
