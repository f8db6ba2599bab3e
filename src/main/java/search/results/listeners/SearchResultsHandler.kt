/*
 * Routes callbacks from the search results screen into SearchResultsActivity, choosing what to do
 * from the kind fixed at construction. Kind 0 and any unlisted kind show the recaptcha error for a
 * Throwable. Kind 1 applies a ScreenState to the adapter, state view and status message. Kind 2
 * hands a new PagedList to the adapter's differ, and kind 3 passes a formatted result count to the
 * support action bar. Each branch casts the untyped value, so a handler must only receive the type
 * its kind expects, or a ClassCastException is thrown; every branch returns Unit.
 */
package search.results.listeners

import android.util.Log
import androidx.paging.InitialPagedList
import androidx.paging.LoadState
import androidx.paging.LoadType
import androidx.paging.PagedList
import androidx.paging.RecordingCallback
import androidx.paging.SnapshotPagedList
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.ListUpdateCallback
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.api.ScreenState
import com.tornemex.ie.api.SearchResultsToolbarData
import com.tornemex.ie.ui.search.results.SearchResultsActivity
import com.tornemex.ie.ui.search.results.singleplatform.SPSearchResultsPresenterImpl
import com.tornemex.ie.util.showRecaptchaError
import daft.paging.diff.PagedListDiffTask

/**
 * kind is read on every invoke rather than once, so one class serves several distinct callbacks,
 * each instance bound to one kind.
 */
class SearchResultsHandler(val activity: SearchResultsActivity, val kind: Int) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            // A non-Throwable value fails this cast before any UI work happens.
            val it = value as Throwable
            showRecaptchaError(activity, it)
            Unit
        }
        1 -> {
            val state = value as ScreenState
            run {
                // The adapter's search request is refreshed from the presenter before any state is
                // handled, so it is current whichever state arrives; this cast fails if the
                // presenter is not SPSearchResultsPresenterImpl.
                activity.adapter.searchRequest = (activity.presenter as SPSearchResultsPresenterImpl).searchManager.searchRequest
                if (state == ScreenState.Success) {
                    activity.binding.let { binding ->
                        val swipe = binding.swipeRefreshLayout
                        // setRefreshing(false) is only called when swipe.c is true.
                        if (swipe.c) {
                            swipe.setRefreshing(false)
                        }
                    }
                    // Success updates the adapter first and then the state view; the other states
                    // that have a status message set the message and the state view before the
                    // adapter.
                    activity.adapter.updateScreenState(ScreenState.Success)
                    activity.binding.stateView.setState(ScreenState.Success)
                    activity.binding.includedLayout.root.visibility = 8
                } else if (state == ScreenState.Error) {
                    activity.showStatusMessage(com.tornemex.ie.R.string.error)
                    activity.binding.stateView.setState(ScreenState.Error)
                    activity.binding.includedLayout.root.visibility = 8
                    activity.adapter.updateScreenState(ScreenState.Error)
                } else if (state == ScreenState.EmptyResults) {
                    activity.showStatusMessage(com.tornemex.ie.R.string.no_results)
                    activity.binding.stateView.setState(ScreenState.EmptyResults)
                    activity.binding.includedLayout.root.visibility = 8
                    activity.adapter.updateScreenState(ScreenState.EmptyResults)
                } else if (state == ScreenState.Loading) {
                    activity.adapter.updateScreenState(ScreenState.Loading)
                    val binding = activity.binding
                    // The full-screen loading state is skipped while swipe.c is true.
                    if (!binding.swipeRefreshLayout.c) {
                        // Only a request whose from is 0 changes the state view and message; a
                        // request with from 20 updates only the adapter, leaving the shown list in
                        // place.
                        if ((activity.presenter as SPSearchResultsPresenterImpl).searchManager.searchRequest.from == 0) {
                            activity.binding.stateView.setState(ScreenState.Loading)
                            activity.showStatusMessage(com.tornemex.ie.R.string.loading)
                            activity.binding.includedLayout.root.visibility = 8
                        }
                    }
                } else if (state == ScreenState.NetworkError) {
                    activity.showStatusMessage(com.tornemex.ie.R.string.error)
                    activity.binding.stateView.setState(ScreenState.NetworkError)
                    activity.binding.includedLayout.root.visibility = 8
                    activity.adapter.updateScreenState(ScreenState.NetworkError)
                } else {
                    // Any other state changes nothing on screen and is only recorded as an
                    // exception.
                    CrashlyticsUtil.recordException(UnsupportedOperationException())
                }
                Unit
            }
        }
        2 -> {
            // Hands the new paged list to the adapter's differ
            val pagedList = value as PagedList<Any>?
            val differ = activity.adapter.differ
            // The counter is bumped before the identity check, so even resubmitting the same list
            // increments it; the incremented value is passed as generation to PagedListDiffTask.
            val generation = ++differ.f
            val previousList = differ.d
            // Passing the instance the differ already holds does nothing beyond that increment.
            if (pagedList !== previousList) {
                val listener = differ.h
                val callback = differ.j
                // A new InitialPagedList only detaches the previous list and resets the load
                // states, with REFRESH set to Loading and PREPEND and APPEND to NotLoading(false);
                // differ.d keeps the old list here.
                if (previousList != null && pagedList is InitialPagedList<*, *>) {
                    previousList.r(callback)
                    previousList.s(listener as Function2<LoadType, LoadState, Unit>)
                    val loadStateManager = differ.g
                    loadStateManager.b(LoadType.REFRESH, LoadState.Loading)
                    loadStateManager.b(LoadType.PREPEND, LoadState.NotLoading(false))
                    loadStateManager.b(LoadType.APPEND, LoadState.NotLoading(false))
                } else {
                    val previousSnapshot = differ.e
                    val currentList = previousSnapshot ?: previousList
                    if (pagedList == null) {
                        // The size is read before anything is cleared, so c(0, size) covers every
                        // old item.
                        val size = differ.a()
                        if (previousList != null) {
                            previousList.r(callback)
                            previousList.s(listener as Function2<LoadType, LoadState, Unit>)
                            differ.d = null
                        } else if (differ.e != null) {
                            differ.e = null
                        }
                        (differ.b() as AdapterListUpdateCallback).c(0, size)
                        differ.c(currentList, null)
                    } else if (currentList == null) {
                        differ.d = pagedList
                        pagedList.b(listener as Function2<LoadType, LoadState, Unit>)
                        pagedList.a(callback)
                        val updateCallback: ListUpdateCallback = differ.b()
                        val count = pagedList.d.b()
                        (updateCallback as AdapterListUpdateCallback).b(0, count)
                        differ.c(null, pagedList)
                    } else {
                        if (previousList != null) {
                            previousList.r(callback)
                            previousList.s(listener as Function2<LoadType, LoadState, Unit>)
                            // The outgoing live list is wrapped in SnapshotPagedList unless its
                            // m() returns true, so the diff compares against fixed contents.
                            differ.e = if (!previousList.m()) SnapshotPagedList(previousList) else previousList
                            differ.d = null
                        }
                        val oldSnapshot = differ.e
                        // Diffing requires a snapshot in differ.e and no live list in differ.d;
                        // the branch above establishes this whenever previousList was set.
                        if (oldSnapshot == null || differ.d != null) {
                            throw IllegalStateException("must be in snapshot state to diff")
                        }
                        val snapshot = if (pagedList.m()) pagedList else SnapshotPagedList(pagedList)
                        val recordingCallback = RecordingCallback()
                        // The recording callback is attached before the diff is queued on the
                        // executor, so changes to pagedList while the diff runs are captured.
                        pagedList.a(recordingCallback)
                        differ.b.a.execute(PagedListDiffTask(oldSnapshot, snapshot, differ, generation, pagedList, recordingCallback))
                    }
                }
            }
            Unit
        }
        3 -> {
            val data = value as SearchResultsToolbarData?
            run {
                // A null data passes null for both format arguments instead of failing.
                Log.d("SEARCH_RESULTS", activity.getString(com.tornemex.ie.R.string.showing_count, data?.from, data?.totalResults))
                val supportActionBar = activity.supportActionBar
                // Without a support action bar only the log line is written.
                if (supportActionBar != null) {
                    supportActionBar.let { actionBar ->
                        actionBar.t(activity.getString(com.tornemex.ie.R.string.showing_count, data?.from, data?.totalResults))
                    }
                }
                Unit
            }
        }
        else -> {
            // Same handling as kind 0, applied to every kind not listed.
            val it = value as Throwable
            run {
                showRecaptchaError(activity, it)
            }
            Unit
        }
    }

}
