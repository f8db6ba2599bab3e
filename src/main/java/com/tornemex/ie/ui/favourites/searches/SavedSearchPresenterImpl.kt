/*
 * Loads saved searches from the repository off the main thread and renders them into the
 * saved-searches fragment. fetchSavedSearches subscribes on the IO scheduler and observes on the
 * main thread. Results go through SavedSearchLoadConsumer back into showSavedSearches, which fills
 * a new or reused adapter or switches to the empty state. Every subscription started here is
 * collected in disposables. The view is cast to SavedSearchesFragment throughout, so it must be
 * one.
 */
package com.tornemex.ie.ui.favourites.searches

import android.content.Context
import android.content.Intent
import android.view.View
import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.model.SPSavedSearch
import com.tornemex.ie.ui.favourites.adapter.SPSavedSearchesAdapter
import com.tornemex.ie.ui.favourites.searches.interfaces.SavedSearchPresenter
import com.tornemex.ie.ui.favourites.searches.interfaces.SavedSearchView
import com.tornemex.ie.ui.search.results.SearchResultsActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class SavedSearchPresenterImpl(val context: Context, val view: SavedSearchView, repository: SPRepository) : SavedSearchPresenter {

    /**
     * The consumers in this package use these schedulers too, so their repository work runs on IO
     * and their view updates run on the main thread.
     */
    val ioScheduler = Schedulers.io()
    val mainScheduler = AndroidSchedulers.mainThread()

    val disposables = CompositeDisposable()

    /**
     * The interactor takes the constructor's repository, and every query, here and in
     * SavedSearchCountConsumer, goes through interactor.repository.
     */
    val interactor = SavedSearchInteractorImpl()
        .apply {
            this.repository = repository
        }

    var selectedSearch: SPSavedSearch? = null
    var selectedPosition = -1

    val deletingIds = mutableSetOf<Long>()

    fun fetchSavedSearches() {
        val savedSearchesLoadConsumer = SavedSearchLoadConsumer(this)
        val disposable = interactor.repository.retrieveSavedSearches()
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(savedSearchesLoadConsumer, {
                val spSavedSearchesFragment = view as SavedSearchesFragment
                spSavedSearchesFragment.progressView.visibility = View.GONE
                spSavedSearchesFragment.refreshLayout.isRefreshing = false
            })
        disposables.add(disposable)
    }

    fun showSavedSearches(fetched: List<SPSavedSearch>) {
        // Searches removed while their undo snackbars are up stay out; each is deleted once its snackbar closes.
        val savedSearches = fetched.filterNot { it.savedSearchId in deletingIds }
        // Example: fetched IDs 1, 2 and 3 with deletingIds holding 2 leaves 1 and 3 to show. If
        // every fetched ID is pending deletion, the list is empty and the empty state appears.
        val spSavedSearchesFragment = view as SavedSearchesFragment
        // Check if no saved searches. Show empty state after saved searches call return with no results
        if (savedSearches.isNotEmpty()) {
            // Reuses the existing adapter by giving it a mutable copy of the list and redrawing
            // it. The adapter is reattached if the RecyclerView currently has none.
            if (spSavedSearchesFragment.adapter != null) {
                spSavedSearchesFragment.adapter?.apply {
                    this.savedSearches = savedSearches.toMutableList()
                    notifyDataSetChanged()
                }
                if (spSavedSearchesFragment.recyclerView.adapter == null) {
                    spSavedSearchesFragment.recyclerView.adapter = spSavedSearchesFragment.adapter
                }
            } else {
                // On the first non-empty load, the adapter is created and the fragment is set as
                // its listener before it is attached.
                spSavedSearchesFragment.adapter = SPSavedSearchesAdapter().apply {
                    this.savedSearches = savedSearches.toMutableList()
                }
                spSavedSearchesFragment.adapter?.listener = spSavedSearchesFragment
                spSavedSearchesFragment.recyclerView.adapter = spSavedSearchesFragment.adapter
            }
            spSavedSearchesFragment.refreshLayout.isEnabled = true
            spSavedSearchesFragment.emptyStateLayout.visibility = View.GONE
            spSavedSearchesFragment.oldSearchesEmptyLink.visibility = View.GONE
            // The old-searches link appears only when the remote flag is on; otherwise its
            // visibility is left unchanged.
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            if (remoteConfig.getBoolean("show_saved_searches_communication")) {
                spSavedSearchesFragment.oldSearchesLink.visibility = View.VISIBLE
            }
        } else {
            // An existing adapter is emptied so stale rows do not stay on screen behind the empty
            // state.
            spSavedSearchesFragment.adapter?.apply {
                this.savedSearches = mutableListOf()
                notifyDataSetChanged()
            }
            spSavedSearchesFragment.emptyStateLayout.visibility = View.VISIBLE
            spSavedSearchesFragment.progressView.visibility = View.GONE
            spSavedSearchesFragment.oldSearchesLink.visibility = View.GONE
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            if (remoteConfig.getBoolean("show_saved_searches_communication")) {
                spSavedSearchesFragment.oldSearchesEmptyLink.visibility = View.VISIBLE
            }
            spSavedSearchesFragment.oldSearchesLink.visibility = View.GONE
        }
        // Both branches end here, so the spinners stop whether or not anything was found.
        spSavedSearchesFragment.progressView.visibility = View.GONE
        spSavedSearchesFragment.refreshLayout.isRefreshing = false
    }

    /**
     * Starts SearchResultsActivity with the saved search ID and a flag marking that it was opened
     * from favourites.
     */
    fun openSearchResults(id: Long) {
        val spSavedSearchesFragment = view as SavedSearchesFragment
        val intent = Intent(spSavedSearchesFragment.activity, SearchResultsActivity::class.java)
        intent.putExtra("EXTRA_SAVE_SEARCH_ID", id)
        intent.putExtra("FROM_FAVOURITES", true)
        spSavedSearchesFragment.startActivity(intent)
    }
}
