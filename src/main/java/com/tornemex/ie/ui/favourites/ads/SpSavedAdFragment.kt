/*
 * Shows the user's saved ads in a paged list with pull-to-refresh. A presenter fetches the ads and
 * calls back through `presenter.view`, which is cast back to this fragment. Each fetch from the
 * first page first resets the presenter's `hasMorePages` and `defaultPaging`. Removing an ad logs
 * an event and drops it from the adapter at once with a DiffUtil update. A snackbar then lets the
 * user undo, which puts it back. Otherwise the presenter's `snackBarDismissed` runs, and the
 * `refreshPending` and `undoPendingAdId` flags decide the outcome.
 */
package com.tornemex.ie.ui.favourites.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.tornemex.ie.R
import com.tornemex.ie.api.ScreenState
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.databinding.SpSavedAdsFragmentBinding
import com.tornemex.ie.di.viewmodel.ViewModelFactory
import com.tornemex.ie.domain.mapper.AdEventParamsMapper
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdFeaturesEventsUseCase
import com.tornemex.ie.network.ApiConstants
import com.tornemex.ie.network.models.myaccount.SavedAdListing
import com.tornemex.ie.network.models.search.parameters.Paging
import com.tornemex.ie.ui.adapters.searchresults.SavedAdsScrollListener
import com.tornemex.ie.ui.favourites.adapter.SavedAdDiffCallback
import com.tornemex.ie.ui.favourites.adapter.SpSavedAdsAdapter
import com.tornemex.ie.ui.favourites.ads.interfaces.SPSavedAdsView
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentFragment
import com.tornemex.ie.ui.widget.ExtraContentLinearLayoutManager
import com.tornemex.ie.ui.widget.SmoothScroller
import com.tornemex.ie.util.Utils
import com.tornemex.ie.util.showSnackbar
import com.google.android.material.snackbar.Snackbar
import dagger.android.support.DaggerFragment
import ie.bravaza.kotlinextensions.plus
import ie.bravaza.kotlinextensions.throttleClicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class SpSavedAdFragment : DaggerFragment(), SPSavedAdsView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in `onCreateView` and cleared in `onDestroyView`; most uses go through `!!`, so they
     * throw outside that window.
     */
    var binding: SpSavedAdsFragmentBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: SavedAdsViewModel

    @Inject
    lateinit var presenter: SpSavedAdPresenterImpl

    /**
     * Built in `onViewCreated`. Until then `onResume` reads a null position, which matches neither
     * `NO_POSITION` nor 0, so pull-to-refresh is disabled.
     */
    var layoutManager: ExtraContentLinearLayoutManager? = null
    var smoothScroller: SmoothScroller? = null
    private var scrollListener: SavedAdsScrollListener? = null

    lateinit var adapter: SpSavedAdsAdapter

    private val disposables = CompositeDisposable()

    /**
     * Must be set before request 4 returns with `IS_SAVED` false, or `onActivityResult` throws on
     * `!!`.
     */
    var lastRemovedPosition: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SpSavedAdsFragmentBinding.inflate(inflater, container, false)
        // Scoped to this fragment; it supplies the analytics use case and mapper used in
        // `removeSavedAd`.
        viewModel = ViewModelProvider(this, viewModelFactory)[SavedAdsViewModel::class.java]
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Drops the throttled retry-click subscription made in `onViewCreated`, then cancels any
        // running delete or fetch job in the presenter.
        disposables.clear()
        presenter.deleteJob?.cancel()
        presenter.fetchJob?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Only the presenter's subscriptions are cleared here; this fragment's own `disposables`
        // live until `onDestroyView`.
        presenter.disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        val isLoggedIn = parentFragment is SavedAdsMasterFragment
        // Refresh is allowed only when the list is empty or its first item is visible, so the pull
        // gesture does not fight scrolling.
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition()
        (presenter.view as SpSavedAdFragment).setRefreshEnabled(
            firstVisibleItemPosition == RecyclerView.NO_POSITION || firstVisibleItemPosition == 0,
        )
        // Fetched again from the first page on each return, so ads saved on other screens show.
        if (isLoggedIn) {
            // The same reset as in `onRefresh`: paging restarts at page 0 and more pages are
            // expected again.
            presenter.hasMorePages = true
            presenter.searchManager.defaultPaging = Paging(0, ApiConstants.DEFAULT_RESULTS_PER_PAGE)
            presenter.fetchSavedAds(SharedDaftPreferencesUtils.getUserId(requireContext())!!)
        }
    }

    /**
     * Removes locally, without a network call. A copy of the listings drops the item, and the diff
     * between old and new drives the animation. For example, [A, B, C] with position 1 stores B as
     * `selectedListing` for undo and dispatches one removal at index 1, leaving [A, C].
     */
    override fun removeListingAt(position: Int) {
        adapter.selectedAdId = position
        val listingsCopy = mutableListOf<SavedAdListing>().apply {
            addAll(adapter.listings)
        }
        with(listingsCopy) {
            adapter.selectedListing = get(position)
            remove(adapter.selectedListing!!)
        }
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(
            SavedAdDiffCallback(adapter.listings, listingsCopy),
        )
        // The diff is dispatched before `adapter.listings` is replaced, matching the old list it
        // was computed against.
        diffResult.dispatchUpdatesTo(adapter)
        adapter.listings = ArrayList(listingsCopy)
        // If removing the selected ad leaves the adapter empty, show the empty state view
        if (adapter.listings.size == 0) {
            (presenter.view as SpSavedAdFragment).binding!!.savedAdsLoadingStateView.state = ScreenState.EmptyResults
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is created each time the view is created, so list contents come only from
        // what is loaded after this point.
        adapter = SpSavedAdsAdapter(Glide.with(this))
        val resourceId: Int = SharedDaftPreferencesUtils.getUserId(requireContext())!!
        val loadFromCache = adapter.itemCount > 0
        // Start again from the first page of saved ads
        presenter.hasMorePages = true
        presenter.searchManager.defaultPaging = Paging(0, ApiConstants.DEFAULT_RESULTS_PER_PAGE)

        // Assumes the presenter's view is this fragment; the cast throws otherwise.
        with(presenter.view as SpSavedAdFragment) {
            layoutManager = ExtraContentLinearLayoutManager(requireContext()).apply {
                extraLayoutSpace = -1
            }
            // Top offset below the toolbar and tabs, followed by the standard margin
            val headerOffsets = intArrayOf(
                Utils.getActionBarHeight(activity, resources) +
                    resources.getDimensionPixelSize(R.dimen.tab_layout_default_height) +
                    Utils.getStatusBarHeight(activity),
                resources.getDimensionPixelSize(R.dimen.daft_standard_margin),
            )
            // The decoration gets the same top offset as the header, so drawing lines up with the
            // content below the toolbar and tabs.
            val itemDecoration = SavedAdsDecoratorItem(
                headerOffsets[0],
                requireContext(),
                layoutManager!!.orientation,
            )
            // If the divider drawable does not resolve, no decoration is added at all.
            ContextCompat.getDrawable(requireContext(), R.drawable.search_item_divider)?.let {
                itemDecoration.setDrawable(it)
                binding!!.spSavedAdsRecyclerview.addItemDecoration(itemDecoration)
            }
            binding!!.spSavedAdsRecyclerview.layoutManager = layoutManager
            binding!!.spSavedAdsRecyclerview.adapter = adapter
            adapter.fragment = this

            // The scroll listener needs `activity` and `resources` for its offset, so it is
            // attached only while the fragment is added.
            if (isAdded) {
                val scrollOffsets = intArrayOf(
                    Utils.getActionBarHeight(activity, resources) +
                        resources.getDimensionPixelSize(R.dimen.tab_layout_default_height) +
                        Utils.getStatusBarHeight(activity),
                    resources.getDimensionPixelSize(R.dimen.daft_standard_margin),
                )
                scrollListener = SavedAdsScrollListener(this, scrollOffsets[0])
                binding!!.spSavedAdsRecyclerview.addOnScrollListener(scrollListener!!)
            }

            // Pulling calls `onRefresh` on this fragment.
            binding!!.spSavedAdsRefresh.setOnRefreshListener(this)
            binding!!.spSavedAdsRefresh.configure()
            // The pull's spinner comes down below the header, as the list does.
            binding!!.spSavedAdsRefresh.belowHeader(headerOffsets[0])

            with(binding!!.savedAdsLoadingStateView.findViewById<View>(R.id.error_view)) {
                // Retry clicks on the error view are throttled and refetch from whatever paging
                // the presenter currently holds.
                disposables + throttleClicks()
                    .subscribe {
                        presenter.fetchSavedAds(SharedDaftPreferencesUtils.getUserId(requireContext())!!)
                    }
            }
        }

        // Shows success without fetching when the adapter already has items; otherwise the first
        // page is requested.
        if (loadFromCache) {
            (presenter.view as SpSavedAdFragment).binding!!.savedAdsLoadingStateView.state = ScreenState.Success
        } else {
            presenter.fetchSavedAds(resourceId)
        }
    }

    // Method to show confirmation snack bar when user removes a saved ad from the SP tab
    override fun removeSavedAd(position: Int, savedAdId: Int) {
        // The event is logged first, with `false` and the saved ad id. The local removal, snackbar
        // and flag updates follow in `also`.
        val savedAdPageContext = AdEventParamsMapper.AdEventType.AdEventSavedAds
        viewModel.logAdFeatureEventUseCase.logEvent(
            viewModel.adEventParamsMapper.createParams(
                savedAdPageContext,
                false,
                savedAdId,
            ),
            LogAdFeaturesEventsUseCase.LogAdFeaturesEventType.LogDeleteAdSavedClick,
        ).also {
            with(presenter.view as SpSavedAdFragment) {
                removeListingAt(position)
                // The snackbar needs a live view. After `onDestroyView` the listing is still
                // removed, but there is nothing to undo from.
                if (view != null) {
                    showSnackbar(
                        binding!!.snackBarLayout,
                        context?.getString(R.string.saved_ad_removed),
                        R.string.undo,
                        SnackBarClickListener(position, presenter),
                        SnackBarDismissedListener(savedAdId, presenter, requireContext()),
                    )
                }
            }
            // Cleared so that a dismissal without undo reaches `presenter.snackBarDismissed`.
            presenter.refreshPending = false
            presenter.undoPendingAdId = savedAdId
        }
    }

    /**
     * Marks the saved ads entry in the visibility map of the [SavedContentFragment]
     * and shows its header.
     */
    override fun markSavedAdsTab() {
        // Requires this fragment to sit in a `SavedAdsMasterFragment` inside a
        // `SavedContentFragment`; the `!!` and the casts throw otherwise.
        with((parentFragment as SavedAdsMasterFragment?)!!) {
            with(parentFragment as SavedContentFragment) {
                visibilities["SAVED_ADS"] = true
                showHeader()
            }
        }
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        // Does nothing once the view is destroyed.
        binding?.let {
            it.spSavedAdsRefresh.isEnabled = enabled
        }
    }

    /**
     * Undo action: re-inserts `adapter.selectedListing` at the index it was removed from. For
     * example, [A, C] with position 1 and B selected becomes [A, B, C], dispatched as one
     * insertion. The state is forced to Success, since the list may have just shown as empty.
     */
    class SnackBarClickListener(
        val position: Int,
        val presenter: SpSavedAdPresenterImpl,
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            with(presenter.view as SpSavedAdFragment) {
                val removedRentalToApply = adapter.selectedListing!!
                adapter.listings.run {
                    val listingsCopy: MutableList<SavedAdListing> = mutableListOf<SavedAdListing>().apply {
                        addAll(this@run)
                        // `add` throws if `position` is beyond the current size, for example when
                        // other removals shrank the list in between.
                        add(position, removedRentalToApply)
                    }.also { copy ->
                        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(
                            SavedAdDiffCallback(this@run, copy),
                        )
                        diffResult.dispatchUpdatesTo(adapter)
                        adapter.listings = ArrayList(copy)
                        binding!!.savedAdsLoadingStateView.state = ScreenState.Success
                    }
                }
            }
            // Marks the removal as undone, so the coming dismissal skips `snackBarDismissed`.
            presenter.refreshPending = true
            presenter.undoPendingAdId = null
        }
    }

    /**
     * Despite its name, `position` holds the saved ad id passed in `removeSavedAd`.
     */
    class SnackBarDismissedListener(
        val position: Int,
        val presenter: SpSavedAdPresenterImpl,
        val context: Context,
    ) : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            val resourceId: Int = SharedDaftPreferencesUtils.getUserId(context)!!
            // Fires on every dismissal, whether the undo action was clicked or not; only
            // `refreshPending` tells them apart.
            if (!presenter.refreshPending) {
                presenter.snackBarDismissed(resourceId, position)
            }
            // A later removal's snackbar may already be up; only this one's ad leaves the pending state.
            if (presenter.undoPendingAdId == position) presenter.undoPendingAdId = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            4 -> {
                // Request 4 is matched on the data extra alone; `resultCode` is not checked.
                val isLoggedIn = parentFragment is SavedAdsMasterFragment
                // The detail screen reports the ad as no longer saved
                if (data != null && data.hasExtra("IS_SAVED") &&
                    !data.getBooleanExtra("IS_SAVED", true)
                ) {
                    (presenter.view as SpSavedAdFragment).removeListingAt(lastRemovedPosition!!)
                }
            }
            2209 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Copy the price change alert of the updated saved ad onto the matching listings
                    val updatedListing = presenter.searchManager.savedAdListing!!
                    with(presenter.view as SpSavedAdFragment) {
                        adapter.listings.filter { it.savedAd?.id == updatedListing.savedAd?.id }
                            .forEach { listing ->
                                val index = adapter.listings.indexOf(listing)
                                listing.alerts?.priceChangeAlert = updatedListing.alerts?.priceChangeAlert
                                adapter.notifyItemChanged(index)
                            }
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        // Shows the spinner right away; clearing it is left to the code handling the fetch result.
        binding!!.spSavedAdsRefresh.isRefreshing = true
        val resourceId: Int = SharedDaftPreferencesUtils.getUserId(requireContext())!!
        presenter.hasMorePages = true
        presenter.searchManager.defaultPaging = Paging(0, ApiConstants.DEFAULT_RESULTS_PER_PAGE)
        presenter.fetchSavedAds(resourceId)
    }
}
