/*
 * Loads saved ads page by page into the SpSavedAdFragment's adapter, and deletes an ad once its
 * undo snackbar has closed. fetchSavedAds starts a coroutine on mainDispatcher and reads the next
 * offset from searchManager.defaultPaging. It calls the repository, drops the undo-pending ad and
 * hands the page to handleSavedAdsResponse. That method either replaces the list (page 1) or
 * appends to it, then writes the next offset back into defaultPaging. The code casts view and
 * interactor to SpSavedAdFragment and SpSavedAdsInteractorImpl, so it works only with those
 * classes.
 */
package com.tornemex.ie.ui.favourites.ads

import androidx.recyclerview.widget.DiffUtil

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.api.ScreenState
import com.tornemex.ie.network.ApiConstants
import com.tornemex.ie.network.models.myaccount.SavedAdListing
import com.tornemex.ie.network.models.myaccount.SavedAdsResponse
import com.tornemex.ie.network.models.search.parameters.Paging
import com.tornemex.ie.ui.favourites.adapter.SavedAdDiffCallback
import com.tornemex.ie.ui.favourites.ads.interfaces.SPSavedAdsView
import com.tornemex.ie.ui.favourites.ads.interfaces.SpSavedAdsInteractor
import com.tornemex.ie.ui.search.create.main.SearchManager
import com.tornemex.ie.util.showLongToast

import io.reactivex.rxjava3.disposables.CompositeDisposable

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class SpSavedAdPresenterImpl constructor(
    val view: SPSavedAdsView,
    private val interactor: SpSavedAdsInteractor,
    val searchManager: SearchManager,
    private val mainDispatcher: CoroutineContext
) {

    val disposables = CompositeDisposable()
    var fetchJob: Job? = null
    /**
     * Holds the latest delete. snackBarDismissed overwrites it without cancelling, so an earlier
     * delete still runs to the end.
     */
    var deleteJob: Job? = null

    /**
     * Recomputed from each non-empty response; while false, fetchSavedAds returns without fetching
     * or showing a loader.
     */
    var hasMorePages = true
    var refreshPending = false
    // The ad taken off the list while its undo snackbar is up; fetches leave it out until then.
    var undoPendingAdId: Int? = null

    /**
     * Applies one page to the fragment. hasMorePages and defaultPaging are updated only when the
     * page has ads.
     */
    private fun handleSavedAdsResponse(response: SavedAdsResponse) {
        when {
            // An empty later page falls to the else branch and appends nothing, but still moves
            // the offset on.
            response.savedAds.isEmpty() && response.paging.currentPage == 1 -> {
                val fragment = view as SpSavedAdFragment
                // None left: the rows shown before go and the pull's spinner stops.
                fragment.binding!!.spSavedAdsRefresh.isRefreshing = false
                fragment.adapter.listings.clear()
                fragment.adapter.notifyDataSetChanged()
                fragment.binding!!.savedAdsLoadingStateView.state = ScreenState.EmptyResults
            }
            else -> {
                // For example, totalResults 45, pageSize 20 and displayingTo 20 give true, while
                // displayingTo 45 gives false. Any total of 20 or less gives false at once.
                hasMorePages = response.paging.let { paging ->
                    val hasResultsRemaining = paging.totalResults > paging.pageSize
                    val isNotLastPage = paging.totalResults > paging.displayingTo

                    return@let hasResultsRemaining && isNotLastPage
                }

                if (response.paging.currentPage == 1) {
                    // First page replaces the whole list
                    val savedAds = response.savedAds
                    val fragment = view as SpSavedAdFragment
                    if (fragment.binding!!.spSavedAdsRefresh.isRefreshing) {
                        fragment.binding!!.spSavedAdsRefresh.isRefreshing = false
                    }
                    fragment.adapter.paging = fragment.presenter.searchManager.defaultPaging
                    val adapter = fragment.adapter
                    // The diff runs while adapter.listings still holds the old rows; clearing
                    // first would leave nothing to compare against.
                    val result = DiffUtil.calculateDiff(SavedAdDiffCallback(adapter.listings, savedAds))
                    adapter.listings.clear()
                    adapter.listings.addAll(savedAds)
                    result.dispatchUpdatesTo(adapter)
                    fragment.binding!!.savedAdsLoadingStateView.state = ScreenState.Success
                    fragment.adapter.setScreenState(ScreenState.Success)

                    // The next fetch reads this offset as its from value, so it must be stored
                    // after each page.
                    searchManager.defaultPaging = Paging(
                        response.paging.nextFrom,
                        ApiConstants.DEFAULT_RESULTS_PER_PAGE
                    )
                } else {
                    searchManager.defaultPaging = Paging(
                        response.paging.nextFrom,
                        ApiConstants.DEFAULT_RESULTS_PER_PAGE
                    )

                    // Later pages are appended to the list
                    val savedAds = response.savedAds
                    val fragment = view as SpSavedAdFragment
                    if (fragment.binding!!.spSavedAdsRefresh.isRefreshing) {
                        fragment.binding!!.spSavedAdsRefresh.isRefreshing = false
                    }
                    fragment.adapter.paging = fragment.presenter.searchManager.defaultPaging
                    fragment.adapter.setScreenState(ScreenState.Success)
                    val adapter = fragment.adapter
                    // For example, 20 rows shown plus 10 new ones notifies an insert of 10 rows
                    // starting at index 20.
                    val size = adapter.listings.size
                    val end = savedAds.size + size
                    adapter.listings.addAll(savedAds)
                    adapter.notifyItemRangeInserted(size, end - size)
                }
            }
        }
    }


    fun fetchSavedAds(page: Int) {


        if (!hasMorePages) return

        val fragment = view as SpSavedAdFragment
        fragment.adapter.paging = fragment.presenter.searchManager.defaultPaging
        val adapter = fragment.adapter
        adapter.setScreenState(ScreenState.Loading)

        // The full-screen loader shows only for a first-page load that is not a pull-to-refresh.
        // Other loads show only the adapter's loading state.
        if (!fragment.binding!!.spSavedAdsRefresh.isRefreshing
            && fragment.presenter.searchManager.defaultPaging.from == 0
        )
            fragment.binding!!.savedAdsLoadingStateView.state = ScreenState.Loading

        // One fetch at a time: a running one is dropped, so fetchJob (cancelled by onDestroyView)
        // is always the only fetch that can answer.
        fetchJob?.cancel()
        fetchJob = CoroutineScope(mainDispatcher).launch {
            try {
                val from = searchManager.defaultPaging.from
                // The offset is read inside the coroutine, so it is the value in defaultPaging
                // when the coroutine runs.
                val response = (interactor as SpSavedAdsInteractorImpl).repository.fetchSavedAds(page, ApiConstants.DEFAULT_RESULTS_PER_PAGE, from)

                // Throws if this fetch was cancelled during the call, so a replaced fetch never
                // reaches the list.
                ensureActive()

                // For example, with undoPendingAdId 7, a listing whose savedAd id is 7 is left out
                // of this page.
                handleSavedAdsResponse(SavedAdsResponse(response.paging,
                    response.savedAds.filterNot { undoPendingAdId != null && it.savedAd?.id == undoPendingAdId }))


            } catch (e: java.lang.Exception) {
                // A cancelled fetch lands here with a CancellationException; ensureActive rethrows
                // it, so no error state is shown for it.
                ensureActive()
                CrashlyticsUtil.recordException(e)
                val failedFragment = view
                // The error shows in place of the rows, and the pull's spinner stops so a pull can retry.
                failedFragment.binding!!.spSavedAdsRefresh.isRefreshing = false
                failedFragment.adapter.listings.clear()
                failedFragment.adapter.notifyDataSetChanged()
                failedFragment.adapter.setScreenState(ScreenState.Error)
                failedFragment.binding!!.savedAdsLoadingStateView.state = ScreenState.Error
            }
        }
    }

    /**
     * Runs after the undo snackbar closes and sends the delete to the repository. If the delete
     * fails, it shows a toast and puts the removed listing back at selectedAdId.
     */
    fun snackBarDismissed(position: Int, listingId: Int) {
        deleteJob = CoroutineScope(mainDispatcher).launch {
            try {
                (interactor as SpSavedAdsInteractorImpl).repository.deleteSavedAd(position, listingId)
                ensureActive()
            } catch (e: java.lang.Exception) {
                ensureActive()
                CrashlyticsUtil.recordException(e)
                val fragment = view as SpSavedAdFragment
                val context = fragment.requireContext()
                showLongToast(context, R.string.delete_saved_ads_fail)

                // Put the removed listing back where it was
                val adapter = fragment.adapter
                val list = ArrayList<SavedAdListing>()
                list.addAll(adapter.listings)
                // The adapter must have set selectedAdId (the position) and selectedListing before dismissal.
                // Otherwise !! throws.
                list.add(adapter.selectedAdId!!, adapter.selectedListing!!)
                // The diff compares the current rows with the restored copy before listings is
                // swapped, so the adapter gets a single insert.
                DiffUtil.calculateDiff(SavedAdDiffCallback(adapter.listings, list)).dispatchUpdatesTo(adapter)
                adapter.listings = list
            }
        }
    }
}
