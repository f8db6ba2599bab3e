/*
 * Shows a paged list of search results with ads, with a collapsing toolbar, pull-to-refresh, a
 * loading and error state view, and a menu for refining, saving and mapping the search. In
 * onCreate the activity builds the view model, adapter and list layout, then hands the launching
 * intent to the presenter. The presenter drives the screen back through the observe methods, which
 * bind the paged list, toolbar text and search state LiveData. Refresh, retry and a successful
 * filter or map result all invalidate the presenter's ad data source so paging reloads. Ad views
 * held by the adapter follow the activity's pause, resume and destroy, and onDestroy also cancels
 * the presenter's jobs.
 */
package com.tornemex.ie.ui.search.results

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.tornemex.ie.R
import com.tornemex.ie.api.ScreenState
import com.tornemex.ie.api.SearchResultsToolbarData
import com.tornemex.ie.core.auth.SingleSignOnManager
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.databinding.ActivitySpSearchResultsBinding
import com.tornemex.ie.di.viewmodel.ViewModelFactory
import com.tornemex.ie.domain.usecase.analytics.maps.LogMapEventsUseCase
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase
import com.tornemex.ie.ui.adapters.searchresults.SPSearchResultsAdapterListener
import com.tornemex.ie.ui.adapters.searchresults.SearchResultsAdapter
import com.tornemex.ie.ui.dialogs.SPNotificationPromptListener
import com.tornemex.ie.ui.dialogs.SPSaveSearchDialogListener
import com.tornemex.ie.ui.search.create.main.searchresultsfilter.SearchResultsFilterModalActivity
import com.tornemex.ie.ui.search.results.singleplatform.SPSearchResultsPresenterImpl
import com.tornemex.ie.ui.search.results.singleplatform.interfaces.SPSearchResultsView
import com.tornemex.ie.ui.search.results.singleplatform.map.SPSearchResultsMapActivity
import com.tornemex.ie.ui.search.results.singleplatform.map.mapsearchonboarding.MapSearchOnBoardingActivity
import com.tornemex.ie.ui.widget.ExtraContentLinearLayoutManager
import com.tornemex.ie.util.DaftLocationsUtil
import com.tornemex.ie.util.Utils
import com.tornemex.ie.util.applyEdgeToEdge
import com.tornemex.ie.util.firebase.FirebaseInAppMessageClickListener
import com.tornemex.ie.util.showSnackbarSimple
import com.tornemex.ie.util.wootric.WootricManager
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.firebase.inappmessaging.FirebaseInAppMessaging

import dagger.android.support.DaggerAppCompatActivity

import ie.bravaza.kotlinextensions.plusAssign
import ie.bravaza.kotlinextensions.throttleClicks

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

import com.tornemex.ie.core.auth.AuthConfiguration
import net.openid.appauth.AuthorizationService

class SearchResultsActivity :
  DaggerAppCompatActivity(),
  SPSearchResultsView,
  SPSearchResultsAdapterListener,
  SPSaveSearchDialogListener,
  SwipeRefreshLayout.OnRefreshListener,
  SPNotificationPromptListener {

  @Inject
  lateinit var presenter: SPSearchResultsPresenterImpl

  @Inject lateinit var firebaseInAppMessageClickListener: FirebaseInAppMessageClickListener

  @Inject
  lateinit var wootricManager: WootricManager

  @Inject
  lateinit var singleSignOnManager: SingleSignOnManager

  /**
   * Not injected: it is built in onCreate from viewModelFactory, so it cannot be used before
   * onCreate. It supplies the analytics mappers and use cases for the map-opened and screen-view
   * events.
   */
  lateinit var viewModel: SearchResultsViewModel

  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  lateinit var adapter: SearchResultsAdapter
  lateinit var binding: ActivitySpSearchResultsBinding
  private lateinit var toolbar: Toolbar
  /**
   * Null until onCreateOptionsMenu runs, so the save-search icon setters do nothing before the
   * menu exists.
   */
  private var menu: Menu? = null
  private var layoutManager: ExtraContentLinearLayoutManager? = null
  private val disposables = CompositeDisposable()
  var authorizationService: AuthorizationService? = null
  /**
   * Registered in onCreate and shared by the filter modal and the map screen, so a RESULT_OK from
   * either one refreshes the results.
   */
  private lateinit var filterLauncher: ActivityResultLauncher<Intent>

  /**
   * Picked in onCreate from the onboarding preference and applied to the map item in
   * onPrepareOptionsMenu.
   */
  private var mapIconRes = R.drawable.ic_map_search

  public override fun onCreate(savedInstanceState: Bundle?) {
    applyEdgeToEdge()
    super.onCreate(savedInstanceState)
    viewModel =
      ViewModelProvider(this, viewModelFactory).get(SearchResultsViewModel::class.java)
    binding = ActivitySpSearchResultsBinding.inflate(layoutInflater)

    adapter = SearchResultsAdapter(Glide.with(this))
    setContentView(binding.root)
    toolbar = findViewById(R.id.daft_toolbar)
    // The toolbar is padded down by the status bar height, and the gradient view, if present, is
    // sized to exactly that height.
    Utils.addStatusBarHeight(this, toolbar)
    val height: Int = Utils.getStatusBarHeight(this)
    toolbar.setPadding(0, height, 0, 0)
    val gradient: View? = findViewById(R.id.gradient)
    gradient?.layoutParams = FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT, height
    )
    setSupportActionBar(toolbar)
    supportActionBar?.also {
      it.setDisplayHomeAsUpEnabled(true)
    }
    // The title reads "loading" until the toolbar LiveData sends page data or the search state
    // turns to EmptyResults.
    setActionBarTitle(R.string.loading)
    layoutManager = ExtraContentLinearLayoutManager(this).apply {
      extraLayoutSpace = -1
    }
    val dividerItemDecoration = DividerItemDecoration(this, layoutManager!!.orientation)
    val androidDrawable = ContextCompat.getDrawable(this, R.drawable.search_item_divider)
    // If the divider drawable does not resolve, no decoration is added at all.
    if (null != androidDrawable) {
      dividerItemDecoration.setDrawable(androidDrawable)
      binding.searchResultsRecyclerView.addItemDecoration(dividerItemDecoration)
    }
    binding.searchResultsRecyclerView.layoutManager = layoutManager

    binding.searchResultsRecyclerView.adapter = adapter

    adapter.activity = this
    val errorStateRetryButton: View = binding.loadingStateView.findViewById(R.id.error_view)

    // Retry taps are throttled and dropped unless the state view shows an error. An accepted tap
    // invalidates the data source so paging reloads, and does nothing if the presenter has no data
    // source yet.
    disposables += errorStateRetryButton.throttleClicks()
      .filter { binding.loadingStateView.isErrorState() }
      .subscribe {
        presenter.adDataSource?.invalidate()
      }

    disposables.add(binding.emptyResultsNoGps.retryButtonGps.throttleClicks()
      .subscribe {
        // The location helper is created on the first GPS retry and reused on later taps, and each
        // tap requests location updates again.
        with(presenter) {
          if (locationsUtil == null) {
            locationsUtil = DaftLocationsUtil(context, this)
          }
          locationsUtil?.requestLocationUpdates()
        }
      })
    val intent = intent
    // The views and adapter already exist here, so the presenter can start pushing data into them
    // as soon as it reads the intent.
    presenter.onCreateFromIntent(intent)

    binding.swipeToRefresh.setOnRefreshListener(this)

    // Stays in Loading until observeSearchState delivers the first ScreenState.
    binding.loadingStateView.state = ScreenState.Loading
    // The preference defaults to true, so a user who has never seen map onboarding gets the "new"
    // map icon.
    mapIconRes = if (PreferencesManager.getBooleanPreference(
        presenter.context,
        "MAP_SEARCH_ONBOARDING_VIEWED",
        true
      )
    ) {
      R.drawable.ic_map_search_new_menu
    } else {
      R.drawable.ic_map_search_menu
    }

    // Kept for the sign-in results handled in onActivityResult and disposed in onDestroy.
    authorizationService = AuthorizationService(this, AuthConfiguration.appAuthConfiguration())

    // Back goes through presenter.finishWithResult, the same as the toolbar home button.
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        presenter.finishWithResult()
      }
    })

    // Only RESULT_OK triggers a refresh; a cancelled filter or map screen leaves the list as it
    // is.
    filterLauncher = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()
    ) { result ->
      if (result.resultCode == RESULT_OK) {
        onRefresh()
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_search_results, menu)
    this.menu = menu
    with(presenter.searchManager) {
      // A nearby search hides save-search. Any other value shows it, with the filled icon only
      // when savedSearchListing is set.
      when (nearby) {
        true -> {
          this@SearchResultsActivity.menu?.findItem(R.id.menu_save_search)?.isVisible = false
        }

        else -> if (savedSearchListing == null) {
          this@SearchResultsActivity.setSaveSearchIconInactive()
        } else {
          this@SearchResultsActivity.setSaveSearchIconActive()
        }
      }
    }
    return true
  }

  fun setSaveSearchIconActive() {
    menu?.findItem(R.id.menu_save_search)?.icon = ContextCompat.getDrawable(this, R.drawable.ic_saved_search_active_filled_white_with_stroke)
  }

  fun setSaveSearchIconInactive() {
    menu?.findItem(R.id.menu_save_search)?.icon = ContextCompat.getDrawable(this, R.drawable.ic_saved_search_not_active)
  }

  /**
   * Disposes this activity's subscriptions and the auth service, then the presenter's
   * subscriptions and data source, cancels the presenter's coroutine jobs, and clears nearby and
   * userLocation on the search manager.
   */
  public override fun onDestroy() {
    super.onDestroy()
    disposables.dispose()
    authorizationService?.dispose()
    if (authorizationService != null) {
      authorizationService = null
    }
    presenter.disposables.dispose()
    presenter.adDataSource?.onDestroy()
    presenter.searchJob?.cancel()
    presenter.saveAdJob?.cancel()
    presenter.unsaveAdJob?.cancel()
    presenter.enablePushJob?.cancel()
    presenter.displayLastSearchJob?.cancel()
    with(presenter) {
      searchManager.userLocation = null
      searchManager.nearby = false
    }
    // Each key must be an AdManagerAdView, or the cast throws ClassCastException.
    for (adView in adapter.publisherAdViews.keys) {
      AdManagerAdView::class.java.cast(adView).destroy()
    }
    for (nativeAd in adapter.nativeAdViews.keys) {
      nativeAd?.destroy()
    }
  }

  /**
   * Each branch does its own action and then returns the superclass result.
   */
  public override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
    android.R.id.home -> {
      presenter.finishWithResult()
      super.onOptionsItemSelected(item)
    }

    R.id.menu_search -> {
      val searchIntent = Intent(this, SearchResultsFilterModalActivity::class.java)
      filterLauncher.launch(searchIntent)
      super.onOptionsItemSelected(item)
    }

    R.id.menu_save_search -> {
      presenter.toggleSavedSearch()
      super.onOptionsItemSelected(item)
    }

    // The app bar is expanded and the map-opened event is logged on every tap, even when there is
    // no data source yet.
    R.id.menu_map -> {
      binding.appBarLayout.setExpanded(true, true)
      val mapEventParams = viewModel.mapEventParamsMapper.map(false)
      viewModel.logMapEventsUseCase.logMapEvent(
        mapEventParams,
        LogMapEventsUseCase.LogMapEventsType.LogSearchResultsMapOpened,
        viewModel.searchManager.section.stringValue
      )

      // The map is only opened once the results have a data source
      if (presenter.adDataSource != null) {
        val context = presenter.context
        val showOnBoarding = PreferencesManager.getBooleanPreference(
          context,
          "MAP_SEARCH_ONBOARDING_VIEWED",
          true
        )
        // On the first tap the stored flag is true, so onboarding is shown in place of the map and
        // the plain icon is set. The flag is then saved as false, so the next tap opens the map.
        if (showOnBoarding) {
          val onBoardingIntent = Intent(this, MapSearchOnBoardingActivity::class.java)
          startActivity(onBoardingIntent)
          mapIconRes = R.drawable.ic_map_search_menu
          menu?.findItem(R.id.menu_map)?.icon = ContextCompat.getDrawable(this, mapIconRes)
        } else {
          val saveSearchId = presenter.searchManager.savedSearch?.savedSearchId
          val mapIntent = Intent(this, SPSearchResultsMapActivity::class.java)
          // The saved search id is passed as a Long only when the search has been saved.
          if (saveSearchId != null) {
            mapIntent.putExtra("EXTRA_SAVE_SEARCH_ID", saveSearchId.toLong())
          }
          // Launched through filterLauncher, so a RESULT_OK from the map also refreshes this list.
          filterLauncher.launch(mapIntent)
        }

        if (showOnBoarding) {
          PreferencesManager.savePreferenceAsync(
            context,
            "MAP_SEARCH_ONBOARDING_VIEWED",
            !showOnBoarding
          )
        }
      }

      super.onOptionsItemSelected(item)
    }

    else -> {
      super.onOptionsItemSelected(item)
    }
  }

  override fun onSaveSearch(name: String, emailNotification: Boolean, pushNotification: Boolean) {
    presenter.saveSearch(name, emailNotification, pushNotification)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // 223 retries a pending ad save; 224 and 1980 carry sign-in results
    if (requestCode != 223) {
      // Sign-in results go to the SSO manager whatever their resultCode. Any other code is only
      // passed to the superclass.
      if (requestCode == 224 || requestCode == 1980) {
        presenter.singleSignOnManager.handleAuthResult(data, presenter, requestCode, authorizationService, presenter.context)
      }
    } else if (resultCode == RESULT_OK) {
      // The ad position and index waiting in the presenter are retried only when the 223 screen
      // returns RESULT_OK.
      presenter.toggleSaveAd(presenter.pendingAdPosition, presenter.pendingAdIndex, false)
    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onRefresh() {
    // Called from the swipe gesture and from filter or map results. The spinner is stopped by
    // observeSearchState when the next state arrives.
    binding.swipeToRefresh.isRefreshing = true
    // A refine or the map may have changed the location, so its line is named again.
    binding.toolbar.locationToolbar.text = presenter.searchManager.getLocationLabel(this)
    presenter.adDataSource?.invalidate()
  }

  fun observePagedList(pagedListLiveData: LiveData<PagedList<Any>>) {
    // Each new PagedList replaces the adapter's list, and updates stop when the activity's
    // lifecycle ends.
    pagedListLiveData.observe(this) { pagedList ->
      adapter.submitList(pagedList)
    }
  }

  fun observeToolbarState(screenStateLiveData: MutableLiveData<*>) {
    screenStateLiveData.observe(this) { state ->
      // Only text replaces the location label; the count of each page goes to the title.
      (state as? CharSequence)?.let { binding.toolbar.locationToolbar.text = it }
      (state as? SearchResultsToolbarData)?.let { supportActionBar?.title = getString(R.string.showing_count, it.from, it.totalResults) }
    }
  }

  fun observeSearchState(screenStateLiveData: MutableLiveData<*>) {
    screenStateLiveData.observe(this) { state ->
      (state as? ScreenState)?.let { binding.loadingStateView.state = it }
      // Any emission, even one that is not a ScreenState, stops the refresh spinner, and
      // EmptyResults also sets the "no results" title.
      if (state == ScreenState.EmptyResults) setActionBarTitle(R.string.no_results)
      binding.swipeToRefresh.isRefreshing = false
    }
  }

  fun setActionBarTitle(resId: Int) {
    supportActionBar?.title = getString(resId)
  }

  public override fun onPause() {
    super.onPause()
    // Pauses the same ad views that onResume resumes and onDestroy destroys.
    for (adView in adapter.publisherAdViews.keys) {
      AdManagerAdView::class.java.cast(adView).pause()
    }
  }

  public override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    this.menu = menu
    // Reapplied each time the menu is prepared, so a change to mapIconRes shows the next time the
    // menu is refreshed.
    menu.findItem(R.id.menu_map)?.icon = ContextCompat.getDrawable(this, mapIconRes)
    return super.onPrepareOptionsMenu(menu)
  }

  public override fun onResume() {
    super.onResume()

    adapter.publisherAdViews.keys.forEach {
      AdManagerAdView::class.java.cast(it).resume()
    }

    val adListInteractor = presenter.adListInteractor
    // When an ad's saved state was being tracked and changed, only that row is redrawn and the
    // adapter is told its position. Tracking stops either way.
    if (adListInteractor.adSavedStateIsTracking()) {
      if (adListInteractor.stateWasChanged()) {
        val position = adListInteractor.getChangedAdPositionInTheList()
        adapter.notifyItemChanged(position)
        adapter.savedAdToggled = true
        adapter.savedAdPosition = position
      }
      adListInteractor.stopTrackingAdSavedState()
    }
    // Before onCreateOptionsMenu has run these calls do nothing, and the icon is set there
    // instead.
    if (presenter.searchManager.savedSearchLoaded) {
      setSaveSearchIconActive()
    } else {
      setSaveSearchIconInactive()
    }

    val screenViewEventParams = viewModel.screenViewEventParamsMapper.createParams()
    viewModel.logScreenViewEventsUseCase.logScreenView(
      screenViewEventParams,
      "SearchResultsActivity",
      LogScreenViewEventsUseCase.ScreenViewEventType.SearchResultsScreen
    )
    // Registers the injected click listener with Firebase In-App Messaging on every resume.
    FirebaseInAppMessaging.getInstance()
      .addClickListener(firebaseInAppMessageClickListener)
  }

  fun showToast(resId: Int) {
    // Shows the text as a simple snackbar in the results snackbar container.
    showSnackbarSimple(binding.searchResultsSnackBar, getString(resId))
  }

  companion object {
    const val DEFAULT_CODE = 0
  }
}
