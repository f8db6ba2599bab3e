/*
 * Drives the saved-searches screen: it loads, refreshes and deletes a user's saved searches
 * through the interactor and pushes results into the fragment, which it reaches by casting the
 * view. Each operation launches its own coroutine on the given dispatcher, fetches, then checks
 * the job is still active before it touches the screen. Fetches leave out the one search whose
 * undo snackbar is showing, so a refresh cannot bring it back early. setupView must run first,
 * since it lays out the list and then makes the first load.
 */
package com.tornemex.ie.ui.favourites.searches

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.api.ScreenState
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.network.models.myaccount.SavedSearchListing
import com.tornemex.ie.network.models.myaccount.SavedSearchResponse
import com.tornemex.ie.ui.favourites.searches.interfaces.SPSavedSearchPresenter
import com.tornemex.ie.ui.favourites.searches.interfaces.SPSavedSearchView
import com.tornemex.ie.ui.favourites.searches.interfaces.SPSavedSearchesInteractor
import com.tornemex.ie.ui.search.create.main.SearchManager
import com.tornemex.ie.ui.widget.LinearRecyclerViewScrollListener
import com.tornemex.ie.util.Utils
import com.google.android.material.snackbar.Snackbar
import ie.bravaza.kotlinextensions.setVisible
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import retrofit2.HttpException

class SPSavedSearchPresenterImpl(
    val view: SPSavedSearchView,
    private val context: Context,
    val interactor: SPSavedSearchesInteractor,
    val searchManager: SearchManager,
    val mainDispatcher: CoroutineContext
) : SPSavedSearchPresenter {
    /**
     * Holds the latest load so it can be reached after launch; each call to loadSavedSearches
     * replaces it.
     */
    var fetchJob: Job? = null
    var refreshJob: Job? = null
    private val savedSearches = ArrayList<SavedSearchListing>()
    private val pendingSearches = ArrayList<String>()
    // The search taken off the list while its undo snackbar is up; fetches leave it out until then.
    var undoPendingSearchId: Int? = null

    /**
     * Inside run, savedSearches is the response's own list. For example, with undoPendingSearchId
     * 7 and ids [3, 7, 9], the result holds [3, 9]; with no pending undo, every row is kept.
     */
    private suspend fun fetchSavedSearches(page: Int) = interactor.fetchSavedSearches(page).run {
        SavedSearchResponse(savedSearches.filterNot { undoPendingSearchId != null && it.id == undoPendingSearchId })
    }

    override fun saveToLastSearch(savedSearch: SavedSearchListing) {
        // The preference is written only once saveLastSearch returns, because a throw ends the
        // runCatching block; any failure is recorded rather than rethrown.
        CoroutineScope(mainDispatcher).launch {
            runCatching {
                interactor.saveLastSearch(savedSearch)
                PreferencesManager.savePreferenceAsync(context, "SAVED_SEARCH_WAS_LAST", true)
            }.onFailure { CrashlyticsUtil.recordException(it) }
        }
    }

    /**
     * Relies on the view being an SPSavedSearchesFragment whose binding is already inflated, or
     * the cast and the !! calls throw.
     */
    override fun setupView(pageNumber: Int) = (view as SPSavedSearchesFragment).run fragment@{
        binding!!.savedSearchesList.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(this@fragment.context, LinearLayoutManager.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.recyclerview_simple_divider)!!)
            })
            itemAnimator = DefaultItemAnimator()
        }
        binding!!.swipeRefresh.configure()
        // Offset the list below the status bar, the action bar and the tab layout
        searchCount = resources.run {
            Utils.getStatusBarHeight(activity) +
                Utils.getActionBarHeight(activity, resources) +
                getDimensionPixelSize(R.dimen.tab_layout_default_height)
        }
        // The pull's spinner comes down below them too.
        binding!!.swipeRefresh.belowHeader(searchCount)
        // The header height is added to the list's existing top padding, and the bottom padding is
        // set to zero.
        binding!!.savedSearchesList.setPadding(
            binding!!.savedSearchesList.paddingLeft,
            searchCount + binding!!.savedSearchesList.paddingTop,
            binding!!.savedSearchesList.paddingRight,
            0
        )

        // The listener gets the padded top, so it measures scrolling from below the header.
        scrollListener = LinearRecyclerViewScrollListener(this, binding!!.savedSearchesList.paddingTop)
        binding!!.savedSearchesList.addOnScrollListener(scrollListener!!)
        loadSavedSearches(pageNumber)
    }

    // The first load and the error's retry; the list is set up once, by setupView.
    fun loadSavedSearches(pageNumber: Int) = (view as SPSavedSearchesFragment).run {
        setScreenState(ScreenState.Loading)
        fetchJob = CoroutineScope(mainDispatcher).launch {
            try {
                val response: SavedSearchResponse = fetchSavedSearches(pageNumber)
                // A load cancelled while the request ran stops here, before any screen state is
                // set.
                ensureActive()

                setScreenState(ScreenState.Success)

                if (!response.savedSearches.isNullOrEmpty()) {
                    savedSearches.addAll(response.savedSearches)
                    adapter?.run {
                        savedSearches.clear()
                        savedSearches.addAll(response.savedSearches)
                        notifyDataSetChanged()
                    }
                } else {
                    binding!!.savedSearchesList.setVisible()
                    setLoadingVisible(true)
                }
            } catch (e: Exception) {
                // CancellationException is an Exception too; this rethrows it, so a cancelled load
                // reports no error.
                ensureActive()
                CrashlyticsUtil.recordException(e)
                // HTTP error responses show the network-error state; anything else shows the
                // generic error.
                setScreenState(
                    if (e is HttpException)
                        ScreenState.NetworkError
                    else ScreenState.Error
                )
            }
        }
    }

    override fun deleteSavedSearch(searchId: Int) {
        CoroutineScope(mainDispatcher).launch {
            val fragment = view as SPSavedSearchesFragment
            try {
                ensureActive()
                // A missing user id throws here, so the catch puts the row back just as it does
                // for a failed request.
                val userId = SharedDaftPreferencesUtils.getUserId(context)!!
                interactor.deleteSavedSearch(userId, searchId)
                // Marks the saved searches as no longer loaded in the search manager, and the id
                // leaves the fragment's pending deletions only once the server call succeeds.
                searchManager.savedSearchLoaded = false
                fragment.pendingDeletions.remove(searchId)
            } catch (e: Exception) {
                ensureActive()
                CrashlyticsUtil.recordException(e)
                // On failure the removed row is restored, and the exception's message, when it has
                // one, is shown in a long snackbar.
                fragment.undoDelete(searchId)
                e.message?.let { message ->
                    Snackbar.make(
                        fragment.requireView(),
                        message,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    override fun refreshSavedSearches(page: Int) {
        refreshJob = CoroutineScope(mainDispatcher).launch {
            val fragment = view as SPSavedSearchesFragment
            try {
                // Unlike the first load, a refresh leaves the screen state as it is until the
                // answer arrives.
                val refreshResponse = fetchSavedSearches(page)
                ensureActive()
                fragment.setScreenState(ScreenState.Success)
                if (!refreshResponse.savedSearches.isNullOrEmpty()) {
                    // The list shows again where the empty state (onDismiss) replaced it.
                    fragment.setLoadingVisible(false)
                    fragment.binding!!.savedSearchesList.setVisible()
                    fragment.adapter?.run {
                        refreshResponse.savedSearches.also {
                            savedSearches.clear()
                            savedSearches.addAll(it)
                            notifyDataSetChanged()
                        }
                    }
                } else {
                    // None left: the rows shown before go.
                    fragment.adapter?.run {
                        savedSearches.clear()
                        notifyDataSetChanged()
                    }
                    fragment.setLoadingVisible(true)
                }
            } catch (e: Exception) {
                ensureActive()
                CrashlyticsUtil.recordException(e)
                // A failed refresh keeps the rows already shown and only reports the message.
                e.message?.let { s ->
                    Snackbar.make(
                        fragment.requireView(),
                        s,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            // Every answer, a failure too, ends the refresh spinner (a cancelled refresh does not get here).
            fragment.binding!!.swipeRefresh.isRefreshing = false
        }
    }
}
