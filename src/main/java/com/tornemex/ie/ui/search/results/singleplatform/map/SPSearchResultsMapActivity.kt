/*
 * Shows search results as markers on a Google map with a horizontal pager of ad cards, linked by
 * card position through markersByPosition and each marker's Int tag. Once the map is ready, a
 * search runs through the presenter. A gesture, or a move while a reload is pending, opens a gate
 * that lets the next settled camera position rewrite the search's geo filter to the visible bounds
 * and search again. Returns from the filter screen, ad details and login are handled in
 * onActivityResult. Most methods cast presenter to SPSearchResultsMapActivityPresenterImpl and
 * reach into its fields, so they depend on that implementation being injected.
 */
package com.tornemex.ie.ui.search.results.singleplatform.map

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.ui.mapactions.MapActivityClickListener
import com.tornemex.ie.R
import com.tornemex.ie.api.searchapi.request.model.SPRadius
import com.tornemex.ie.core.DaftDaggerActivity
import com.tornemex.ie.core.LoginInteractorImpl
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithCategoryArea
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.auth.SingleSignOnManager
import com.tornemex.ie.databinding.ActivitySpsearchResultsMapBinding
import com.tornemex.ie.di.viewmodel.ViewModelFactory
import com.tornemex.ie.network.models.ad.daft.DaftSearchAd
import com.tornemex.ie.network.models.search.parameters.GeoFilter
import com.tornemex.ie.ui.dialogs.SPSaveSearchDialog
import com.tornemex.ie.ui.dialogs.SPSaveSearchDialogListener
import com.tornemex.ie.ui.search.create.location.map.MapSearchAdPagerAdapter
import com.tornemex.ie.ui.search.create.main.getLocationText
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.ui.search.results.map.MapMarkerFactory
import com.tornemex.ie.util.LocationCoords
import com.tornemex.ie.util.MapInteractionsObservable
import com.tornemex.ie.util.Utils
import com.tornemex.ie.util.dpToPx
import com.tornemex.ie.util.extensions.SingleClickListener
import com.tornemex.ie.util.extensions.sectionToAdType
import com.tornemex.ie.util.showSnackbarSimple
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import ie.bravaza.kotlinextensions.plus
import ie.bravaza.kotlinextensions.setVisible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.tornemex.ie.core.auth.AuthConfiguration
import net.openid.appauth.AuthorizationService

class SPSearchResultsMapActivity : DaftDaggerActivity(), OnMapReadyCallback, SPSearchResultMapView, GoogleMap.OnMarkerClickListener, SPSaveSearchDialogListener {

    @Inject
    lateinit var presenter: SPSearchResultsMapActivityPresenter

    @Inject
    lateinit var singleSignOnManager: SingleSignOnManager

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: SearchResultsMapViewModel

    /**
     * Index of the pager card currently marked as selected. onPageSelected uses it to hide the old
     * card's indicator, and updateSavedState uses it to find the card to update.
     */
    var selectedPosition = DEFAULT_INDEX
    var selectedMarker: DaftMapMarker? = null

    lateinit var binding: ActivitySpsearchResultsMapBinding

    var authorizationService: AuthorizationService? = null

    /**
     * Gate for the camera observable in onMapReady. cameraMoveListener sets it to true, and
     * returning from the filter screen with filters applied sets it to false.
     */
    var mapMovesEnabled = false
    /**
     * Assigned in onMapReady, so clearMap and the listeners must not run before the map is ready.
     */
    lateinit var googleMap: GoogleMap
    lateinit var adCardPagerAdapter: MapSearchAdPagerAdapter
    private val disposables = CompositeDisposable()
    /**
     * Pager position to map marker, read in onPageSelected. It is cleared whenever the map is
     * cleared or a bounds search starts, so stale positions never point at removed markers.
     */
    val markersByPosition = SparseArray<DaftMapMarker>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpsearchResultsMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map_view) as SupportMapFragment
        mapFragment.getMapAsync(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(SearchResultsMapViewModel::class.java)
        val markerFactory = MapMarkerFactory(this)

        // Get save search Id
        val saveSearchId = intent.getLongExtra("EXTRA_SAVE_SEARCH_ID", -1L)

        // The pager adapter must exist before any search result arrives, because results are shown
        // as cards.
        setUpAdCards()
        // A search restored from a saved search starts with the filled save icon.
        if ((presenter as SPSearchResultsMapActivityPresenterImpl).searchManager.savedSearchLoaded) {
            showSavedIcon()
        }

        binding.closeButton.setOnClickListener { onBackPressed() }
        // The value 1 is the same request code that onActivityResult treats as a return from the
        // filter screen.
        binding.filterButton.setOnClickListener(MapActivityClickListener(this, 1))
        binding.saveSearchButton.setOnClickListener(SingleClickListener(SPSearchResultsMapSaveClickHandler(this)))

        // Bolds characters 34 up to, but not including, 53 of the prompt string. If the string is
        // shorter than 53 characters, setSpan throws.
        binding.promptText.setText(
            SpannableString(getString(R.string.zoom_prompt)).apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    34, 53, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            },
            TextView.BufferType.SPANNABLE
        )

        // Used by the login call in saveAdClicked and by handleAuthResult. It is released in
        // onDestroy.
        authorizationService = AuthorizationService(this, AuthConfiguration.appAuthConfiguration())
    }

    override val statusBarColor: Int get() = ContextCompat.getColor(this, R.color.daft_grey_transparent_status_bar)

    /**
     * Handle on back pressed so we can let the presenter know to stop
     * including similar ads in the search results.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed has begun finishing. finishWithResult calls
        // super.onBackPressed directly, so it skips these two presenter calls.
        presenter.includeSimilarAds = false
        presenter.applySavedSearchLocation()
    }

    override fun onDestroy() {
        // Releases the presenter's subscriptions and cancels its save jobs before this screen's
        // own resources, so no result arrives at a destroyed view.
        val presenterImpl = presenter as SPSearchResultsMapActivityPresenterImpl
        presenterImpl.disposables.dispose()
        presenterImpl.saveSearchJob?.cancel()
        presenterImpl.saveAdJob?.cancel()
        disposables.dispose()
        authorizationService?.dispose()
        if (authorizationService != null) {
            authorizationService = null
        }
        super.onDestroy()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        // The move-started listener only opens the gate; the search itself is driven by the camera
        // observable below.
        googleMap.setOnCameraMoveStartedListener(cameraMoveListener)
        this.googleMap.setOnMarkerClickListener(this)

        // The first camera-idle event (the initial position) is skipped. Camera updates are
        // dropped until mapMovesEnabled is true. Only a gesture, or a move while a reload is
        // pending, turns it on. Applying filters turns it off again.
        val observable: Observable<LocationCoords> = MapInteractionsObservable(googleMap)
            .skip(1)
            .filter { mapMovesEnabled }
            .debounce(MAP_MOVE_DEBOUNCE_MS, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
        // Runs on the main thread for each debounced camera position, for example once after a
        // drag stops and no new position arrives for 500 ms. It resets the selection and marker
        // map, shows the loading state, and clears savedSearchLoaded, the flag onCreate checks for
        // the filled save icon. It then searches again.
        val observer = observable.subscribe { coords ->
            presenter.includeSimilarAds = true
            markersByPosition.clear()
            selectedPosition = DEFAULT_INDEX
            binding.propertyCountIndicator.visibility = View.INVISIBLE
            showLoading()
            hideNoResults()
            val presenterImpl = presenter as SPSearchResultsMapActivityPresenterImpl
            presenterImpl.searchManager.savedSearchLoaded = false
            // Restrict the search to the visible map bounds
            val interactor = presenterImpl.interactor as SPSearchResultsMapActivityInteractorImpl
            // The arguments are north latitude, west longitude, east longitude, south latitude,
            // taken from the visible bounds' northeast and southwest corners.
            interactor.searchParametersToUse.geoFilter = GeoFilter.createGeoSearchFilter(
                coords.northeast.latitude,
                coords.southwest.longitude,
                coords.northeast.longitude,
                coords.southwest.latitude
            )
            // Other location criteria are cleared so that only the map bounds limit the search.
            interactor.searchManager.apply {
                clearLocations()
                radius = SPRadius.ZERO
                nearby = false
                mapSearchCoords = coords
            }
            // Runs the search with the updated parameters. includeSimilarAds was set to true at
            // the start of this handler.
            presenterImpl.search()
        }
        disposables.plus(observer)

        // Map padding keeps map content clear of the overlaid buttons. The top is 8dp plus the
        // close button's margin and size plus the status bar. For example, 24 + (48 + 120) + 72 =
        // 264 px.
        val presenterHorizontalPadding = 8f.dpToPx(this).toInt()
        val presenterTopPadding = resources.getDimensionPixelSize(R.dimen.close_btn_top_margin)
            .plus(resources.getDimensionPixelSize(R.dimen.close_btn_size))

        val statusBarHeight = Utils.getStatusBarHeight(this)
        (binding.filterButton.layoutParams as RelativeLayout.LayoutParams).apply {
            // The buttons are pushed down by the status bar height, matching the top map padding
            // added below.
            topMargin += statusBarHeight
        }
        (binding.closeButton.layoutParams as RelativeLayout.LayoutParams).apply {
            topMargin += statusBarHeight
        }

        this.googleMap.setPadding(
            presenterHorizontalPadding,
            presenterHorizontalPadding + presenterTopPadding + statusBarHeight,
            0,
            0,
        )
        // The first search is started only once the map exists, since its results are drawn as
        // markers.
        showLoading()
        hideNoResults()
        (presenter as SPSearchResultsMapActivityPresenterImpl).search()
    }


    // Gestures (or a pending reload) clear the map and let the next camera position trigger a search
    private val cameraMoveListener = GoogleMap.OnCameraMoveStartedListener {
        // Other move reasons, such as camera moves made by the app, are ignored unless the
        // presenter has a reload pending. So fitting the map to new results does not trigger a
        // bounds search.
        if (it == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE || presenter.reloadMap) {
            clearMap()
            mapMovesEnabled = true
            hideNoResults()
        }
    }

    /**
     * The marker's tag must be the Int card position, or the cast throws. Paging to a different
     * card fires onPageSelected, which updates marker selection. Returning true consumes the
     * click, so the map's default marker behaviour does not run.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val presenterImpl = presenter as SPSearchResultsMapActivityPresenterImpl
        val searchManager = presenterImpl.searchManager
        val category = searchManager.section.stringValue
        val area = searchManager.getLocationText(presenterImpl.context)
        val firebaseInteractor = (presenterImpl.analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
        trackEventWithCategoryArea("map_search_pin_clicked", category, area)
        val bundle = FirebaseAnalyticsInteractorImpl.createCategoryAreaBundle(category, area)
        logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "map_search_pin_clicked", bundle, firebaseInteractor.context)
        binding.mapSearchViewpager.setCurrentItem(
            marker.tag as Int,
            true
        )
        return true
    }

    fun clearMap() {
        markersByPosition.clear()
        googleMap.clear()
    }

    fun setUpAdCards() {
        // The pager reports card taps to adCardClicked and save taps to saveAdClicked.
        adCardPagerAdapter = MapSearchAdPagerAdapter(this, ::adCardClicked, ::saveAdClicked)
        binding.mapSearchViewpager.adapter = adCardPagerAdapter
        binding.mapSearchViewpager.addOnPageChangeListener(pageChangeListener)
        // With clipToPadding off, the end padding lets part of the next card show beside the
        // current one.
        binding.mapSearchViewpager.clipToPadding = false
        val endPadding = resources.getDimension(R.dimen.map_card_preview_padding).toInt()
        binding.mapSearchViewpager.setPadding(0, 0, endPadding, 0)
    }

    private fun adCardClicked(ad: DaftSearchAd) {
        val presenterImpl = presenter as SPSearchResultsMapActivityPresenterImpl
        // Stored so the return branch for request code 4 can tell whether the ad's saved state
        // changed in the details screen.
        presenterImpl.openedAdSaved = ad.savedAd
        val adId = ad.id
        val adType = ad.sectionToAdType("")
        val detailsIntent = Intent(this, SPPropertyDetailsActivity::class.java)
        detailsIntent.putExtra("INTENT_EXTRA_AD_ID", adId)
        detailsIntent.putExtra("INTENT_EXTRA_AD_TYPE", adType?.adTypeIdentifier)
        // Request code 4 is handled in onActivityResult by comparing the returned IS_SAVED extra.
        startActivityForResult(detailsIntent, 4)
        overridePendingTransition(R.anim.switch_activity_left_in, R.anim.switch_activity_left_out)
        val searchManager = presenterImpl.searchManager
        val category = searchManager.section.stringValue
        val area = searchManager.getLocationText(presenterImpl.context)
        val firebaseInteractor = (presenterImpl.analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
        trackEventWithCategoryArea("map_search_pdp_opened", category, area)
        val bundle = FirebaseAnalyticsInteractorImpl.createCategoryAreaBundle(category, area)
        logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "map_search_pdp_opened", bundle, firebaseInteractor.context)
    }

    private fun saveAdClicked(isSaved: Boolean, adId: Int?) {
        val presenterImpl = presenter as SPSearchResultsMapActivityPresenterImpl
        // Remember the ad so it can be saved or removed now, or once the user has signed in
        presenterImpl.savedAdId = adId
        presenterImpl.isAdSaved = isSaved
        // A logged-in user toggles the ad at once. Otherwise login starts with request code 1980,
        // and its result reaches handleAuthResult in onActivityResult with the presenter, which
        // keeps savedAdId and isAdSaved.
        if ((presenterImpl.loginInteractor as LoginInteractorImpl).isLoggedIn) {
            presenterImpl.toggleSavedAd()
        } else {
            singleSignOnManager.loginWithRecaptcha(this, this, 1980, authorizationService) { }
            (presenterImpl.analyticsInteractor as AnalyticsInteractorImpl).trackLoginFormOpened()
        }
    }

    fun hideNoResults() {
        binding.errorPanel.setVisible(false)
    }

    fun showResults() {
        binding.mapSearchViewpager.setVisible(true)
        binding.loadingPanel.apply {
            stopShimmer()
            setVisible(false)
        }
        // INVISIBLE keeps the layout's space while hiding it, as does the pager in showLoading.
        binding.loadingLayout.visibility = View.INVISIBLE
    }

    fun showLoading() {
        binding.mapSearchViewpager.visibility = View.INVISIBLE
        binding.loadingPanel.apply {
            setVisible(true)
            startShimmer()
        }
        binding.loadingLayout.visibility = View.VISIBLE
    }

    /**
     * Passes whether filters were applied back to the caller, then finishes without the presenter
     * resets in this class's onBackPressed.
     */
    override fun finishWithResult(searchResultsFiltered: Boolean) {
        val returnIntent = Intent()
        returnIntent.putExtra("SEARCH_RESULTS_FILTERED", searchResultsFiltered)
        setResult(Activity.RESULT_OK, returnIntent)
        super.onBackPressed()
    }

    override fun showSaveSearchDialog(defaultName: String) {
        val dialog = SPSaveSearchDialog()
        val args = Bundle()
        args.putString("SEARCH_NAME", defaultName)
        dialog.arguments = args
        dialog.show(supportFragmentManager, "SaveSearchDialog")
    }

    override fun onSaveSearch(userInput: String, isEmailEnabled: Boolean, isPushEnabled: Boolean) {
        val presenterImpl = presenter as SPSearchResultsMapActivityPresenterImpl
        val searchManager = presenterImpl.searchManager
        val category = searchManager.section.stringValue
        val area = searchManager.getLocationText(presenterImpl.context)
        val firebaseInteractor = (presenterImpl.analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
        trackEventWithCategoryArea("map_search_search_saved", category, area)
        val bundle = FirebaseAnalyticsInteractorImpl.createCategoryAreaBundle(category, area)
        logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "map_search_search_saved", bundle, firebaseInteractor.context)
        // The job is stored on the presenter so onDestroy can cancel a save still in progress.
        presenterImpl.saveSearchJob = CoroutineScope(presenterImpl.mainDispatcher).launch {
            presenterImpl.saveSearch(userInput, isEmailEnabled, isPushEnabled)
        }
    }

    override fun showToast(messageRes: Int) {
        val text = getString(messageRes)
        showSnackbarSimple(binding.searchResultsSnackBar, text)
    }

    override fun showSavedIcon(): Unit = binding.saveSearchButton.setImageDrawable(
        ContextCompat.getDrawable(this, R.drawable.heart_filled_map_search)
    )


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            1 -> {
                // A missing intent counts as no filters applied.
                val didApplyFilters = intent?.getBooleanExtra("SEARCH_RESULTS_FILTERED", false) ?: false
                // if the user came back from the filters
                // if we've got new results, let's disable map listener
                if (didApplyFilters) {
                    // Stops the camera moves that show the new results from triggering a bounds
                    // search.
                    mapMovesEnabled = false
                }
                // When true, the next camera move of any reason clears the map and reopens the
                // gate. When false, any pending reload is dropped.
                presenter.reloadMap = didApplyFilters
                // if we've got new results
                if (didApplyFilters) {
                    binding.propertyCountIndicator.visibility = View.INVISIBLE
                    val interactor = (presenter as SPSearchResultsMapActivityPresenterImpl).interactor
                        as SPSearchResultsMapActivityInteractorImpl
                    // The new results come from the filters, not from a loaded saved search.
                    interactor.searchManager.savedSearchLoaded = false
                    // The search manager's request is rebuilt from the applied filters before the
                    // map's parameters are rebuilt from it.
                    interactor.searchManager.buildRequest()
                    interactor.buildSearchParameters()
                    showLoading()
                    hideNoResults()
                    (presenter as SPSearchResultsMapActivityPresenterImpl).search()
                }
            }
            4 -> {
                // Example: an ad opened unsaved, saved in the details screen, returns IS_SAVED
                // true. That differs from openedAdSaved, so the card and marker are updated. A
                // missing intent reads as false.
                val isSavedState = intent?.getBooleanExtra("IS_SAVED", false) ?: false
                if (isSavedState != (presenter as SPSearchResultsMapActivityPresenterImpl).openedAdSaved) {
                    updateSavedState(isSavedState)
                }
            }
            // Both login request codes go to the sign-on manager. The presenter is passed so it
            // can finish any pending save.
            1908, 1980 -> {
                val presenterImpl = presenter as SPSearchResultsMapActivityPresenterImpl
                singleSignOnManager.handleAuthResult(
                    intent,
                    presenterImpl,
                    requestCode,
                    authorizationService,
                    presenterImpl.context
                )
            }
        }
        // Called for every request code, after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun updateSavedState(isSaved: Boolean) {
        // Only the card at selectedPosition is updated. If the adapter holds no card there, the
        // view update is skipped, but the marker is still updated.
        adCardPagerAdapter.cards[selectedPosition]?.let {
            it.state.saved = isSaved
            val savedResId = if (isSaved) R.drawable.ic_save_button_saved else R.drawable.ic_save_button_unsaved
            it.findViewById<ImageView>(R.id.map_card_save_ad_icon).setImageResource(savedResId)
        }
        // Keeps the selected marker's ad in step with the card, since marker icons are chosen from
        // savedAd.
        selectedMarker?.let { it.ad.savedAd = isSaved }
    }

    /**
     * Keeps the selected ad card, its map marker and the zoom prompt in sync while paging.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            // Nothing happens until markers exist, so paging before results are drawn changes no
            // selection.
            if (markersByPosition.size() > 0) {
                val getGoogleMarker = markersByPosition.get(position)
                val card = adCardPagerAdapter.cards[position]
                // The new card's indicator is shown before selectedPosition moves, so the old
                // index still finds the card to hide.
                card?.selectedIndicatorView.setVisible(true)
                adCardPagerAdapter.cards[selectedPosition]?.selectedIndicatorView.setVisible(false)
                selectedPosition = position
                getGoogleMarker.refreshIcon()
                // The old marker's icon is reset only when selection moves to a different marker.
                if (getGoogleMarker != selectedMarker) {
                    // Update previously selected marker to unselected version
                    selectedMarker?.apply {
                        daftMarker.zIndex = 0f
                        daftMarker.setIcon(
                            if (ad.savedAd == true) {
                                markerFactory.createUnselectedMarker(ad.abbreviatedPrice)
                            } else {
                                markerFactory.createSelectedMarker(ad.abbreviatedPrice)
                            }
                        )
                    }
                    selectedMarker = getGoogleMarker
                }
                // The zoom prompt shows only on the last loaded card while fewer ads are loaded
                // than exist. For example, with adCount 20 and totalResults 35 it shows at
                // position 19. Both values must be non-null here, or the !! throws.
                binding.zoomPrompt.setVisible(presenter.adCount!! < presenter.totalResults!! && position == presenter.adCount!! - 1)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageScrollStateChanged(state: Int) {}
    }

    companion object {

        /**
         * Selection starts at the first card and returns there after each bounds search.
         */
        const val DEFAULT_INDEX = 0
        /**
         * Camera positions closer together than this are merged, so one search runs after the map
         * settles.
         */
        const val MAP_MOVE_DEBOUNCE_MS = 500L
    }

}
