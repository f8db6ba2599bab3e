/*
 * Shows the signed-in user's saved searches in a swipe-refreshable list and handles running them,
 * deleting them with undo, and scroll-driven header visibility. Most callbacks cast the presenter
 * to SPSavedSearchPresenterImpl and its view back to this fragment, so the presenter must be that
 * class with this fragment as its view. Running a search stores the listing in the presenter's
 * searchManager, opens SearchResultsActivity for request 112 and records the search as the last
 * one run. Deleting goes from onItemChanged to the confirmation dialog to onConfirmDelete, which
 * removes the row at once and sends the delete only when the snackbar closes without undo.
 */
package com.tornemex.ie.ui.favourites.searches

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.tornemex.ie.R
import com.tornemex.ie.api.ScreenState
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEvent
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.databinding.SpSavedSearchesLayoutBinding
import com.tornemex.ie.network.models.myaccount.SavedSearchListing
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentFragment
import com.tornemex.ie.ui.favourites.savedcontent.interfaces.SPSavedSearchListener
import com.tornemex.ie.ui.favourites.searches.interfaces.DeleteConfirmationListener
import com.tornemex.ie.ui.favourites.searches.interfaces.SPSavedSearchPresenter
import com.tornemex.ie.ui.favourites.searches.interfaces.SPSavedSearchView
import com.tornemex.ie.ui.search.results.SearchResultsActivity
import com.tornemex.ie.ui.widget.DaftScrollManager
import com.tornemex.ie.ui.widget.LinearRecyclerViewScrollListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import dagger.android.support.DaggerFragment
import ie.bravaza.kotlinextensions.plus
import ie.bravaza.kotlinextensions.setVisible
import ie.bravaza.kotlinextensions.throttleClicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Serves as the view for the presenter, the listener for the delete dialog and the list adapter,
 * and the callback for scroll events.
 */
class SPSavedSearchesFragment : DaggerFragment(), SPSavedSearchView, DeleteConfirmationListener,
    DaftScrollManager.DaftScrollListenerCallback,
    SPSavedSearchListener<SavedSearchListing> {
    /**
     * Holds the error-view retry subscription made in onViewCreated; it is cleared in both
     * onDestroyView and onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Given to the swipe-refresh layout in onViewCreated.
     */
    private val refreshListener = SavedSearchesRefreshListener(this)

    @Inject
    lateinit var presenter: SPSavedSearchPresenter
    /**
     * Created in onViewCreated; delete and undo change its savedSearches list in place and then
     * send the matching notify calls.
     */
    var adapter: SavedSearchesAdapter? = null
    /**
     * Non-null only from onCreateView until onDestroyView, so each binding!! access assumes the
     * view exists.
     */
    var binding: SpSavedSearchesLayoutBinding? = null
    /**
     * Set in onSuccess and read when request 112 returns a channel change, so the right row's
     * notification state is updated.
     */
    private var lastSelectedSearch: SavedSearchListing? = null
    /**
     * Keyed by search id; onItemChanged adds entries, onConfirmDelete and undoDelete read them,
     * and only undoDelete removes them.
     */
    val pendingDeletions = hashMapOf<Int, SavedSearchToDelete>()
    var searchCount: Int = 0
    var scrollListener: LinearRecyclerViewScrollListener? = null

    fun setScreenState(screenState: ScreenState) {
        binding!!.savedSearchesLoadingStateView.state = screenState
    }

    override fun onScrollUp() {
        ((presenter as SPSavedSearchPresenterImpl).view as SPSavedSearchesFragment).updateParentSavedSearchesFlag(true)
    }

    /**
     * Records the flag under "SAVED_SEARCHES" in the grandparent SavedContentFragment and shows or
     * hides its header; nothing happens when there is no parent fragment.
     */
    fun updateParentSavedSearchesFlag(hasSearches: Boolean) {
        val parent = this.parentFragment as SavedSearchesMasterFragment?
        val grandParent = parent?.let { it.parentFragment as SavedContentFragment }

        grandParent?.visibilities?.put(
            "SAVED_SEARCHES",
            hasSearches
        )

        if (hasSearches) {
            grandParent?.showHeader()
        } else {
            grandParent?.hideHeader()
        }
    }

    fun setLoadingVisible(visible: Boolean) {
        binding!!.noSavedSearchesLayout.root.setVisible(visible)
    }

    override fun onScrollDown() {
        val presenter = presenter
        // The !! throws if onScrollDown fires before the adapter exists.
        val count = adapter?.savedSearches?.size!!
        // With 1 saved search this is true and the header stays; with 5 it is false and the header
        // hides.
        val shouldShowHeader = (count <= 1)
        ((presenter as SPSavedSearchPresenterImpl).view as SPSavedSearchesFragment).updateParentSavedSearchesFlag(
            shouldShowHeader
        )
    }

    /**
     * Runs a tapped saved search: it fills the search manager, logs analytics, opens the results
     * screen and stores the search as the last one.
     */
    override fun onSuccess(item: SavedSearchListing) {
        lastSelectedSearch = item
        (presenter as SPSavedSearchPresenterImpl).run {
            val searchManager = this.searchManager
            // The saved-search flag and the listing (which carries the id) are set before launching
            // results. The stored listing is read back with !! when request 2209 returns.
            searchManager.savedSearchLoaded = true
            searchManager.savedSearch = null
            searchManager.savedSearchListing = item

            // Log the run of a saved search
            val firebase = ((this.interactor as SPSavedSearchesInteractorImpl).analyticsInteractor
                    as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
            // The run is logged twice, once through trackEvent and once straight to Firebase with
            // an empty bundle.
            trackEvent("saved_search_run")
            val bundle = Bundle()
            logFirebaseEvent(firebase.firebaseAnalytics, "saved_search_run", bundle, firebase.context)

            val fragment = this.view as SPSavedSearchesFragment
            val layoutManager = fragment.binding!!.savedSearchesList.layoutManager as LinearLayoutManager
            layoutManager.findFirstVisibleItemPosition()
            val intent = Intent(fragment.context, SearchResultsActivity::class.java).apply {
                putExtra(
                    "FROM_FAVOURITES", true
                )
            }
            // Request code 112 is matched in onActivityResult.
            fragment.startActivityForResult(intent, 112)

            // Kept as refreshJob so onDestroyView can cancel it; saveLastSearch moves the database
            // write onto the IO dispatcher itself.
            this.refreshJob = CoroutineScope(this.mainDispatcher).launch {
                interactor.saveLastSearch(item)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Acts only when the results screen returns this exact code for request 112; any other
        // result for 112 is ignored.
        if (requestCode == 112 && resultCode == 23455) {
            val presenter = presenter as SPSavedSearchPresenterImpl

            // A search that was unsaved needs no channel update
            if ((data == null || !data.hasExtra("IS_SAVED") || data.getBooleanExtra("IS_SAVED", true))
                && data != null && data.hasExtra("IS_CHANNEL_CHANGED")
            ) {
                val fragment = presenter.view as SPSavedSearchesFragment
                fragment.lastSelectedSearch?.let { listing ->
                    fragment.adapter?.updateNotification(listing)
                }
            }
        } else if (requestCode == 2209 && resultCode == Activity.RESULT_OK) {
            val presenter = presenter as SPSavedSearchPresenterImpl
            // Uses the listing stored by onSuccess; the !! throws if no saved search was run
            // first.
            val searchListing = presenter.searchManager.savedSearchListing!!
            (presenter.view as SPSavedSearchesFragment).adapter?.updateNotification(searchListing)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the root view to the container.
        binding = SpSavedSearchesLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Fetched again on each return, so searches saved on other screens show.
        presenter.refreshSavedSearches(SharedDaftPreferencesUtils.getUserId(requireContext())!!)
    }

    /**
     * Stops the presenter's fetch and save jobs before the binding is set to null.
     */
    override fun onDestroyView() {
        (presenter as SPSavedSearchPresenterImpl).run {
            fetchJob?.cancel()
            refreshJob?.cancel()
        }
        disposables.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onItemChanged(position: Int, item: SavedSearchListing) {
        // An id that is already pending is overwritten, so the entry always holds the row's latest
        // position.
        pendingDeletions[item.id!!] = SavedSearchToDelete(position, item)

        val id = item.id!!
        val fragment = (presenter as SPSavedSearchPresenterImpl).view as SPSavedSearchesFragment
        // The fragment is passed as the dialog's DeleteConfirmationListener, so a confirm comes
        // back through onConfirmDelete with this id.
        val dialog = DeleteConfirmationDialog(fragment.requireContext(), fragment, id)
        dialog.setTitleAndMessage(
            if (fragment.isAdded) {
                fragment.getString(R.string.saved_searches_dialog_title)
            } else {
                ""
            }, if (fragment.isAdded) {
                fragment.getString(R.string.saved_searches_dialog_body)
            } else {
                ""
            }
        )
    }

    /**
     * Only a search first recorded by onItemChanged is removed from the list; the snackbar and the
     * later delete happen for any id.
     */
    override fun onConfirmDelete(searchId: Int) {
        // Remove the item from the adapter right away; the delete is only sent once the undo snackbar is dismissed

        ((this.presenter as SPSavedSearchPresenterImpl).view as SPSavedSearchesFragment).apply {

            val search = pendingDeletions[searchId]

            search?.let { item ->
                val list = adapter?.savedSearches

                if (list != null) {
                    // A stale position is skipped: with 3 rows, position 3 is ignored, while with
                    // 4 rows it removes the last one.
                    if ((item.position > -1) && (item.position <= list.size - 1)) {
                        list.removeAt(item.position)
                        adapter?.notifyItemRemoved(item.position)
                        // Rebinds every row from the removed position to the end, so the rows
                        // below get their new positions.
                        adapter?.notifyItemRangeChanged(item.position, adapter?.savedSearches?.size!!)

                        // Removing the last row switches to the empty state through onDismiss.
                        if (list.size == 0) {
                            adapter?.fragment?.onDismiss()
                        }
                    }
                }
            }

            val snackBar = Snackbar.make(
                requireView(),
                this.getString(R.string.saved_search_deleted),
                Snackbar.LENGTH_LONG
            )
            // Pressing undo puts the row back; undoPendingSearchId marks which search is waiting
            // on the snackbar.
            snackBar.setAction(R.string.undo) { _ -> undoDelete(searchId) }
            (presenter as SPSavedSearchPresenterImpl).undoPendingSearchId = searchId

            val textColor = ContextCompat.getColor(requireContext(), R.color.snack_bar_undo_text_color)
            // Recolours the undo action by reaching the snackbar's first child, its content
            // layout.
            val snackBarView = (snackBar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout
            snackBarView.actionView.setTextColor(textColor)

            snackBar.addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    val presenter = presenter as SPSavedSearchPresenterImpl
                    // Any dismissal other than the undo action, such as a timeout, a swipe or
                    // being replaced by another snackbar, commits the delete.
                    if (event != DISMISS_EVENT_ACTION) {
                        ((presenter.interactor as SPSavedSearchesInteractorImpl).analyticsInteractor
                                as AnalyticsInteractorImpl).trackSavedSearchDeleted()
                        // Not stored in fetchJob, so the committed delete still completes after
                        // onDestroyView.
                        CoroutineScope(presenter.mainDispatcher).launch {
                            presenter.interactor.deleteSavedSearch(SharedDaftPreferencesUtils.getUserId(snackBar.context)!!, searchId)
                        }
                    }
                    // A later delete's snackbar may already be up; only this one's search leaves the pending state.
                    if (presenter.undoPendingSearchId == searchId) presenter.undoPendingSearchId = null
                }
            })
            snackBar.show()
        }
    }

    /**
     * Puts a pending search back at its old position, or at the top if that was -1, and forgets
     * the pending entry.
     */
    fun undoDelete(searchId: Int) {
        pendingDeletions[searchId]?.let { lastSearch ->
            adapter?.let { adapter ->
                val item = lastSearch.savedSearch
                val position = if (lastSearch.position == -1) 0 else lastSearch.position

                adapter.savedSearches.add(position, item)
                adapter.notifyItemInserted(position)
                // The list shows again where the empty state (onDismiss) replaced it. Rebinding
                // from the insert point to the end keeps the positions of the following rows
                // right.
                adapter.notifyItemRangeChanged(position, adapter.savedSearches.size)
                // The list shows again where the empty state (onDismiss) replaced it.
                setLoadingVisible(false)
                binding!!.savedSearchesList.setVisible()
            }
        }
        // The entry is removed even when there is no adapter, so a second undo for the same id
        // does nothing.
        pendingDeletions.remove(searchId)
    }

    /**
     * Shows the no-searches layout and hides the list; undoDelete reverses both.
     */
    override fun onDismiss() {
        ((presenter as SPSavedSearchPresenterImpl).view as SPSavedSearchesFragment).apply {
            setLoadingVisible(true)
            binding!!.savedSearchesList.setVisible(false)
        }
    }

    override fun onScrollStarted() {
        ((presenter as SPSavedSearchPresenterImpl).view as SPSavedSearchesFragment).apply {
            // Pull-to-refresh is turned off while the list scrolls and turned back on only by
            // onScrollToTop.
            binding!!.swipeRefresh.isEnabled = false
        }
    }

    override fun onScrollToTop() {
        ((presenter as SPSavedSearchPresenterImpl).view as SPSavedSearchesFragment).apply {
            updateParentSavedSearchesFlag(true)
            binding!!.swipeRefresh.isEnabled = true
        }
    }

    override fun onNearBottom() {
        // do nothing
    }

    /**
     * Needs a stored user id; the !! throws if there is none. setupView runs before the adapter is
     * attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Load the saved searches of the current user
        val userId = SharedDaftPreferencesUtils.getUserId(requireContext())!!

        // Setup presenter and initialise with user Id
        presenter.setupView(userId)

        // Setup Adapter and the Swipe Refresh Listener
        binding!!.swipeRefresh.setOnRefreshListener(refreshListener)

        // The adapter keeps this fragment for callbacks such as onDismiss; its list starts empty.
        adapter = SavedSearchesAdapter().apply {
            this.fragment = this@SPSavedSearchesFragment
            this.savedSearches = arrayListOf()
        }

        binding!!.savedSearchesList.adapter = adapter

        // On Error Retry
        disposables + binding!!.savedSearchesLoadingStateView.findViewById<View>(R.id.error_view).throttleClicks()
            .subscribe {
                // Fetch again; the list was set up once, in setupView
                (presenter as SPSavedSearchPresenterImpl).loadSavedSearches(SharedDaftPreferencesUtils.getUserId(requireContext())!!)
            }
        super.onViewCreated(view, savedInstanceState)
    }
}
