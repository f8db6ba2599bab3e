/*
 * Shows the user's saved searches in a pull-to-refresh list and handles their removal with an undo
 * snackbar. Nearly every callback casts the injected presenter to SavedSearchPresenterImpl and
 * works through its view, interactor repository, schedulers, disposables and selection fields, so
 * the presenter's view has to be this fragment type or the casts fail. Removal runs in steps:
 * onItemChanged stores the row on the presenter and opens a confirmation dialog. onConfirmDelete
 * then takes the row out of the adapter and marks its id as pending. The snackbar's dismissal
 * either reloads on undo or deletes through the repository. Scroll callbacks show or hide the
 * header of the enclosing SavedContentFragment and switch pull-to-refresh off while scrolling and
 * back on at the top.
 */
package com.tornemex.ie.ui.favourites.searches

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.ui.listeners.DispatchingClickListener

import com.tornemex.ie.R
import com.tornemex.ie.core.DaftFragment
import com.tornemex.ie.model.SPSavedSearch
import com.tornemex.ie.ui.favourites.adapter.SPSavedSearchesAdapter
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentFragment
import com.tornemex.ie.ui.favourites.savedcontent.interfaces.SPSavedSearchListener
import com.tornemex.ie.ui.favourites.searches.interfaces.DeleteConfirmationListener
import com.tornemex.ie.ui.favourites.searches.interfaces.SavedSearchPresenter
import com.tornemex.ie.ui.favourites.searches.interfaces.SavedSearchView
import com.tornemex.ie.ui.widget.DaftScrollManager
import com.tornemex.ie.ui.widget.DaftSwipeRefreshLayout
import com.tornemex.ie.ui.widget.LinearRecyclerViewScrollListener
import com.tornemex.ie.util.DaftConnectivity
import com.tornemex.ie.util.Utils
import com.tornemex.ie.util.showSnackbar
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection

import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver

import javax.inject.Inject

/**
 * Handed as the callback to the delete dialog, the scroll listener and the two link click
 * listeners, so those all report back into this one instance.
 */
class SavedSearchesFragment : DaftFragment(), SavedSearchView,
    DaftScrollManager.DaftScrollListenerCallback, DeleteConfirmationListener,
    SPSavedSearchListener<SPSavedSearch>, HasAndroidInjector {

    override fun displayLoadingIndicator() {
        // The progress view is reached through the presenter's view, cast back to this fragment
        // type, rather than through this.
        val fragment = (presenter as SavedSearchPresenterImpl).view as SavedSearchesFragment
        fragment.progressView.visibility = View.VISIBLE
    }

    lateinit var recyclerView: RecyclerView
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Stored in onSuccess when a search is opened, and used by onResume to scroll back to that
     * row.
     */
    var firstVisiblePosition = 0
    lateinit var emptyStateLayout: LinearLayout
    lateinit var refreshLayout: DaftSwipeRefreshLayout
    lateinit var progressView: View
    /**
     * Inflated from a ViewStub on the first removal and set to null in onDestroyView, because a
     * stub can be inflated only once per view hierarchy.
     */
    var snackBarContainer: CoordinatorLayout? = null
    lateinit var oldSearchesLink: TextView
    lateinit var oldSearchesEmptyLink: TextView

    @Inject
    lateinit var presenter: SavedSearchPresenter

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * Set by SnackBarDismissedListener.onShown and cleared in its onDismissed, so it is null while
     * no removal snackbar is showing.
     */
    var snackBar: Snackbar? = null
    /**
     * Status bar, action bar and tab row heights in pixels, added together in onCreateView; for
     * example 63 + 147 + 126 gives 336.
     */
    var listTopOffset = 0

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    /**
     * onConfirmDelete and the undo listener force-unwrap this, while onResume and onScrollDown
     * treat null as an empty list.
     */
    var adapter: SPSavedSearchesAdapter? = null

    /**
     * The position argument is not used; the row removed is the selectedPosition stored by
     * onItemChanged. The search is only removed from the list here, and is deleted later, when the
     * snackbar closes without undo.
     */
    override fun onConfirmDelete(position: Int) {
        val impl = presenter as SavedSearchPresenterImpl
        // Nothing happens unless onItemChanged has stored a search first.
        if (impl.selectedSearch != null) {
            val removedAtPosition = impl.selectedPosition
            val fragment = impl.view as SavedSearchesFragment

            val searchesAdapter = fragment.adapter!!
            val searches = searchesAdapter.savedSearches
            // An index of -1, or one at or past the size, skips the list update; for example,
            // position 3 in a list of 3 is left alone, but the id is still marked pending and the
            // snackbar still shows.
            if (searches != null && removedAtPosition > -1 && removedAtPosition <= searches.size - 1) {
                searches.removeAt(removedAtPosition)
                searchesAdapter.notifyItemRemoved(removedAtPosition)
                // Rows from the removed index to the end are rebound so they show their new
                // positions.
                searchesAdapter.notifyItemRangeChanged(removedAtPosition, searchesAdapter.itemCount)
                // When the last row is removed, the adapter's listener is told through onDismiss.
                if (searches.size == 0) {
                    searchesAdapter.listener.onDismiss()
                }
            }
            // Pull-to-refresh skips reloading while any id is in this set, so the removed row is not
            // brought back before undo or delete.
            impl.deletingIds += impl.selectedSearch!!.savedSearchId

            // With no view, the removal ends here, before any snackbar is created.
            if (fragment.view == null) {
                return
            }

            // The quantity 1 selects the singular form of the plural and also fills its count
            // argument.
            val snackBarMessage =
                fragment.resources.getQuantityString(R.plurals.saved_search_removed, 1, 1)

            fragment.view?.also {
                // Only the first removal in a view inflates the stub; later removals reuse the
                // container.
                if (fragment.snackBarContainer == null) {
                    val stub = it.findViewById<ViewStub>(R.id.searches_snack_bar)
                    fragment.snackBarContainer =
                        stub.inflate() as CoordinatorLayout
                }
                // The undo listener gets the search and index captured now, and the dismissal
                // listener gets the id, so a later onItemChanged that overwrites the presenter
                // fields does not change what this snackbar restores or deletes.
                showSnackbar(
                    fragment.snackBarContainer!!,
                    snackBarMessage,
                    R.string.undo,
                    fragment.SnackBarOnClickListener(impl.selectedSearch, removedAtPosition),
                    fragment.SnackBarDismissedListener(impl.selectedSearch!!.savedSearchId)
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so presenter and androidInjector are set before
        // any later lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.saved_searches_layout, container, false)

        refreshLayout = rootView.findViewById(R.id.mydaft_saved_pull_to_refresh)
        refreshLayout.configure()

        setUserVisibleHint(false)

        recyclerView = rootView.findViewById(R.id.saved_searches_list)
        // Declares that the list's own size does not depend on the adapter's contents, so item
        // changes do not trigger a full relayout of the RecyclerView.
        recyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()

        // Each row gets a vertical divider drawn from the app's own drawable; the result is
        // force-unwrapped, so that resource must exist.
        recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                setDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.recyclerview_simple_divider
                    )!!
                )
            })
        emptyStateLayout = rootView.findViewById(R.id.saved_searches_empty_state)
        progressView = rootView.findViewById(R.id.saved_searches_progress)

        oldSearchesLink = rootView.findViewById(R.id.old_saved_searches_link)
        // The paint flag is ORed in so underlining is added to the link while its other paint
        // flags are kept.
        oldSearchesLink.paintFlags = oldSearchesLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        oldSearchesEmptyLink = rootView.findViewById(R.id.old_saved_searches_empty_screen_link)
        oldSearchesEmptyLink.paintFlags =
            oldSearchesEmptyLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Both links get the same listener setup, pointing back to this fragment.
        oldSearchesLink.setOnClickListener(
            DispatchingClickListener(27, this, this)
        )
        oldSearchesEmptyLink.setOnClickListener(
            DispatchingClickListener(27, this, this)
        )

        val resources = resources
        val activity = activity
        // Height of the status bar plus the action bar, which is the space the header covers above
        // the tabs.
        val contentTopOffset = Utils.getStatusBarHeight(activity) + Utils.getActionBarHeight(
            activity,
            resources
        )
        listTopOffset = contentTopOffset + resources.getDimensionPixelSize(R.dimen.tab_layout_default_height)
        // The pull's spinner comes down below the header too.
        refreshLayout.belowHeader(listTopOffset)

        // The padding is read before the offset is added below, so the scroll listener gets the
        // layout's own top padding and not the shifted one.
        val initialRecyclerPadding = recyclerView.paddingTop

        val linearScrollListener = LinearRecyclerViewScrollListener(this, initialRecyclerPadding)
        recyclerView.addOnScrollListener(linearScrollListener)

        // The first row is pushed below the header and tabs, for example 8 + 336 = 344 px of top
        // padding, and the bottom padding is set to 0.
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop + listTopOffset,
            recyclerView.paddingRight,
            0
        )

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The container belonged to the destroyed view, so it is dropped and the next view
        // inflates its own from the stub.
        snackBarContainer = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // refreshListener is a property set up when the fragment is built, so the same listener is
        // attached each time the activity is created.
        refreshLayout.setOnRefreshListener(refreshListener)
    }

    override fun onResume() {
        super.onResume()
        val impl = presenter as SavedSearchPresenterImpl
        val fragment = impl.view as SavedSearchesFragment

        // When offline, no request is made, and the empty state is shown instead of the list.
        if (DaftConnectivity.isNetworkConnected(impl.context)) {
            // The remote-config flag only decides whether the empty-screen link is hidden; when
            // the flag is off, its visibility is left as it was.
            if (FirebaseRemoteConfig.getInstance().getBoolean("show_saved_searches_communication")) {
                fragment.oldSearchesEmptyLink.visibility = View.GONE
            }
            fragment.emptyStateLayout.visibility = View.GONE

            // The load runs on the IO scheduler and is delivered to SavedSearchLoadConsumer on the
            // main scheduler; errors go to an empty consumer and change nothing on screen.
            val single = impl.interactor.repository.retrieveSavedSearches()
                .subscribeOn(impl.ioScheduler)
                .observeOn(impl.mainScheduler)
            val observer = ConsumerSingleObserver(
                SavedSearchLoadConsumer(impl),
                Functions.emptyConsumer()
            )
            single.subscribe(observer)
            // Added to the presenter's disposables so the subscription is disposed along with the
            // others.
            impl.disposables.add(observer)

            // The scroll runs right after subscribing, so it checks the adapter's current items
            // and not the ones about to load; for example, with firstVisiblePosition 5 and 3 items
            // it scrolls to 0.
            fragment.adapter?.run {
                if (itemCount > fragment.firstVisiblePosition) {
                    fragment.recyclerView.scrollToPosition(fragment.firstVisiblePosition)
                } else {
                    fragment.recyclerView.scrollToPosition(0)
                }
            } ?: fragment.recyclerView.scrollToPosition(0)
            fragment.progressView.visibility = View.GONE
        } else {
            fragment.progressView.visibility = View.GONE
            fragment.progressView.visibility = View.GONE
            fragment.emptyStateLayout.visibility = View.VISIBLE
        }
        fragment.progressView.visibility = View.GONE
    }

    val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        val impl = presenter as SavedSearchPresenterImpl
        (impl.view as SavedSearchesFragment).refreshLayout.isRefreshing = impl.deletingIds.isEmpty()
        // A removal waiting on the undo snackbar keeps the list as it is
        if (impl.deletingIds.isEmpty()) {
            impl.fetchSavedSearches()
        }
    }

    override fun onScrollUp() {
        val fragment = (presenter as SavedSearchPresenterImpl).view as SavedSearchesFragment
        // The header belongs two levels up: this fragment sits in SavedSearchesMasterFragment,
        // whose parent is SavedContentFragment, and the casts fail if the nesting differs.
        val masterFragment = (fragment.parentFragment as SavedSearchesMasterFragment).parentFragment
        val contentFragment = masterFragment as SavedContentFragment
        // The header is recorded as visible under the SAVED_SEARCHES key before it is shown.
        contentFragment.visibilities.put("SAVED_SEARCHES", true)
        contentFragment.showHeader()
    }

    override fun onScrollDown() {
        val adapterSize = adapter?.itemCount ?: 0
        val impl = presenter as SavedSearchPresenterImpl
        // With one row or none, the header stays; for example, a single saved search never hides
        // it.
        if (adapterSize > 1) {
            val fragment = impl.view as SavedSearchesFragment
            val masterFragment = (fragment.parentFragment as SavedSearchesMasterFragment).parentFragment
            val contentFragment = masterFragment as SavedContentFragment
            contentFragment.visibilities.put("SAVED_SEARCHES", false)
            contentFragment.hideHeader()
        }
    }

    override fun onScrollToTop() {
        val fragment = (presenter as SavedSearchPresenterImpl).view as SavedSearchesFragment
        val masterFragment = (fragment.parentFragment as SavedSearchesMasterFragment).parentFragment
        val contentFragment = masterFragment as SavedContentFragment
        contentFragment.visibilities.put("SAVED_SEARCHES", true)
        contentFragment.showHeader()
        // Pull-to-refresh comes back on only at the top, since onScrollStarted turns it off, so a
        // pull in the middle of the list is not taken as a refresh.
        fragment.refreshLayout.isEnabled = true
    }

    override fun onScrollStarted() {
        val fragment = (presenter as SavedSearchPresenterImpl).view as SavedSearchesFragment
        // Turned off as soon as a scroll starts, and turned back on only by onScrollToTop.
        fragment.refreshLayout.isEnabled = false
    }

    override fun onNearBottom() {
    }

    /**
     * The position and search are stored before the dialog opens; onConfirmDelete reads them from
     * the presenter and hands them to its snackbar's undo and dismissal.
     */
    override fun onItemChanged(position: Int, search: SPSavedSearch) {
        val impl = presenter as SavedSearchPresenterImpl
        impl.selectedPosition = position
        impl.selectedSearch = search
        val viewFragment = impl.view as SavedSearchesFragment

        // getString is called only while the fragment is added; otherwise, an empty title and body
        // are passed to the dialog.
        DeleteConfirmationDialog(viewFragment.requireContext(), viewFragment, position).setTitleAndMessage(
            if (viewFragment.isAdded) {
                viewFragment.getString(R.string.saved_searches_dialog_title)
            } else {
                ""
            },
            if (viewFragment.isAdded) {
                viewFragment.getString(R.string.saved_searches_dialog_body)
            } else {
                ""
            }
        )
    }

    override fun onDismiss() {
        val fragment = (presenter as SavedSearchPresenterImpl).view as SavedSearchesFragment
        // Shows the empty state and hides the progress view, without changing the list itself.
        fragment.emptyStateLayout.visibility = View.VISIBLE
        fragment.progressView.visibility = View.GONE
    }

    /**
     * Opening a saved search stops the refresh spinner and stores the first visible row for
     * onResume to return to.
     */
    override fun onSuccess(clickedItem: SPSavedSearch) {
        val impl = presenter as SavedSearchPresenterImpl
        val fragment = impl.view as SavedSearchesFragment
        fragment.refreshLayout.isRefreshing = false
        fragment.firstVisiblePosition =
            fragment.layoutManager.findFirstVisibleItemPosition()
        // For a custom location, the repository is first asked whether that location is stored,
        // and DeleteResultConsumer handles the outcome; other searches open their results directly
        // by id.
        if (clickedItem.savedSearchLocation.customLocation != null) {
            val customLocation = clickedItem.savedSearchLocation.customLocation!!
            val single = impl.interactor.repository.isCustomLocationStored(customLocation)
                .subscribeOn(impl.ioScheduler)
                .observeOn(impl.mainScheduler)
            val observer = ConsumerSingleObserver(
                DeleteResultConsumer(impl, clickedItem),
                Functions.ON_ERROR_MISSING
            )
            single.subscribe(observer)
            impl.disposables.add(observer)
        } else {
            impl.openSearchResults(clickedItem.savedSearchId)
        }
    }

    /**
     * Undo puts the pending search back at selectedPosition, with -1 mapped to 0. The empty state
     * is hidden because the list is no longer empty.
     */
    inner class SnackBarOnClickListener(private val removedSearch: SPSavedSearch?, private val selectedPosition: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            val impl = presenter as SavedSearchPresenterImpl
            val fragment = impl.view as SavedSearchesFragment
            if (FirebaseRemoteConfig.getInstance().getBoolean("show_saved_searches_communication")) {
                fragment.oldSearchesEmptyLink.visibility = View.GONE
            }

            fragment.emptyStateLayout.visibility = View.GONE

            // With a null search nothing is put back, though the empty state has already been
            // hidden.
            if (removedSearch != null) {
                var position = selectedPosition
                val searchesAdapter = fragment.adapter!!
                val searches = searchesAdapter.savedSearches
                if (searches != null) {
                    // An index of -1 means no valid row was removed, so the search goes back at
                    // the top.
                    if (position == -1) {
                        position = 0
                    }
                    // Inserting at the stored index restores the old order; for example, c removed
                    // from [a, b, c, d] at index 2 goes back between b and d.
                    searches.add(position, removedSearch)
                    searchesAdapter.notifyItemInserted(position)
                    searchesAdapter.notifyItemRangeChanged(position, searchesAdapter.itemCount)
                }
            }
        }
    }

    /**
     * Its single dismissal event decides whether the pending removal turns into a delete or a
     * reload.
     */
    inner class SnackBarDismissedListener(private val savedSearchId: Long) : Snackbar.Callback() {
        /**
         * Detaches from snackBar only if onShown has set it. The search leaves the
         * pending set and the snackbar reference is cleared in both cases.
         */
        override fun onDismissed(snackbar: Snackbar?, event: Int) {
            val impl = presenter as SavedSearchPresenterImpl
            // Undo was tapped, so the list is reloaded instead of deleting the search
            if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION) {
                impl.fetchSavedSearches()
            } else {
                // Any dismissal other than the undo action, such as timeout, swipe or being
                // replaced by another snackbar, deletes the search through the repository, and
                // SavedSearchCountConsumer gets the result on the main scheduler.
                val single = impl.interactor.repository.deleteSavedSearch(savedSearchId)
                    .subscribeOn(impl.ioScheduler)
                    .observeOn(impl.mainScheduler)
                val observer = ConsumerSingleObserver(
                    SavedSearchCountConsumer(impl),
                    Functions.ON_ERROR_MISSING
                )
                single.subscribe(observer)
                impl.disposables.add(observer)
            }
            // The id leaves deletingIds in both branches, so pull-to-refresh reloads again once no
            // removal is waiting; with several removals pending, that happens only after all of
            // them are dismissed.
            impl.deletingIds -= savedSearchId
            this@SavedSearchesFragment.snackBar?.removeCallback(this)
            this@SavedSearchesFragment.snackBar = null
        }

        override fun onShown(snackbar: Snackbar?) {
            // Stored so that onDismissed can remove this callback from the snackbar.
            this@SavedSearchesFragment.snackBar = snackbar
        }
    }
}
