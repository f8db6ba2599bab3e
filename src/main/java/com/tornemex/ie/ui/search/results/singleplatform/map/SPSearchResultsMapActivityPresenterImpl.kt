/*
 * Drives the map screen of search results: it runs the ad search through an Rx chain, then fills
 * the activity's card pager, count label, map markers, camera and filter badge from the response.
 * Saving and removing ads and saved searches run as coroutines on mainDispatcher, and each checks
 * ensureActive after its network call so a cancelled job skips its UI update, error toast
 * included. The same actions can resume through onTokenReceived after sign-in, where the request
 * code picks ad or search handling. Several members cast the view to SPSearchResultsMapActivity
 * and the interactors to their Impl classes, so only those concrete types work here. isAdSaved and
 * savedAdId choose between saving and deleting an ad, while searchManager.savedSearchLoaded and
 * pageSizeId track the current saved search.
 */
package com.tornemex.ie.ui.search.results.singleplatform.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.core.LoginInteractor
import com.tornemex.ie.core.analytics.firebase.trackEventWithCategoryArea
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.auth.SingleSignOnManager
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.network.models.ad.daft.DaftSearchAd
import com.tornemex.ie.network.models.myaccount.SaveAdBody
import com.tornemex.ie.network.models.search.SearchResponse
import com.tornemex.ie.network.utils.AccessTokenWithType
import com.tornemex.ie.ui.login.DaftLoginManagerImpl
import com.tornemex.ie.ui.login.TokenRequestListener
import com.tornemex.ie.ui.search.SPSavedAdsInteractor
import com.tornemex.ie.ui.search.SPSavedAdsInteractorImpl
import com.tornemex.ie.ui.search.create.location.map.MapSearchAdPagerAdapter
import com.tornemex.ie.ui.search.create.main.SearchManager
import com.tornemex.ie.ui.search.create.main.getLocationText
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import ie.bravaza.dschapi.ApiConstants
import ie.bravaza.kotlinextensions.setVisible
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Scheduler
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import retrofit2.HttpException

class SPSearchResultsMapActivityPresenterImpl(
    val context: Context,
    val view: SPSearchResultMapView,
    val searchManager: SearchManager,
    val interactor: SPSearchResultsMapActivityInteractor,
    val loginInteractor: LoginInteractor,
    private val savedAdsInteractor: SPSavedAdsInteractor,
    val analyticsInteractor: AnalyticsInteractor,
    internal val ioThread: Scheduler,
    internal val mainThread: Scheduler,
    val mainDispatcher: CoroutineContext,
    private val singleSignOnManager: SingleSignOnManager,
) :
    SPSearchResultsMapActivityPresenter, TokenRequestListener {

    /**
     * deleteJob holds the saved-search removal launched from onTokenReceived, and saveAdJob holds
     * both ad saves and ad removals; each new launch replaces the reference without cancelling the
     * earlier job.
     */
    var deleteJob: Job? = null
    var saveAdJob: Job? = null
    var saveSearchJob: Job? = null
    /** Saved state of the ad whose details screen was opened from a card. */
    var openedAdSaved: Boolean? = null

    /**
     * Both getters cast on every access, so injecting any other implementation throws
     * ClassCastException at first use.
     */
    private val interactorImpl get() = interactor as SPSearchResultsMapActivityInteractorImpl
    private val savedAdsRepository get() = (savedAdsInteractor as SPSavedAdsInteractorImpl).repository

    /**
     * Only a toast is shown; the action that asked for the token is not retried.
     */
    override fun onTokenError() {
        view.showToast(R.string.single_sign_on_error)
    }

    override fun onTokenReceived(accessTokenWithType: AccessTokenWithType, idToken: String, requestCode: Int?) {
        // The user id is read before onLoginSuccess runs, and fetchUserInfo is then called with
        // that earlier value.
        val userInfoId = SharedDaftPreferencesUtils.getUserId(context)
        val loginManager = interactorImpl.loginManager as DaftLoginManagerImpl
        loginManager.onLoginSuccess(accessTokenWithType, idToken)
        loginManager.fetchUserInfo(userInfoId)
        // A null requestCode or any code not matched below ends the call once login is recorded.
        when (requestCode) {
            // Save or remove the selected ad
            1980 -> {
                // The test is strict, so a null isAdSaved goes to the delete branch, not the save
                // branch.
                if (isAdSaved == false) {
                    saveAdJob = CoroutineScope(mainDispatcher).launch {
                        try {
                            // If savedAdId is null, the !! throws inside the try and the user sees
                            // the save failure toast.
                            savedAdsRepository.saveAd(SaveAdBody(savedAdId!!))
                            // On a cancelled job this throws CancellationException, which the
                            // catch receives; the second ensureActive rethrows it, so no toast is
                            // shown.
                            ensureActive()
                            onSaveAdSuccess()
                        } catch (e: Exception) {
                            ensureActive()
                            view.showToast(R.string.save_ad_fail)
                        }
                    }
                } else {
                    saveAdJob = CoroutineScope(mainDispatcher).launch {
                        try {
                            // With a null savedAdId no delete request is made, but
                            // onDeleteAdSuccess still runs.
                            savedAdId?.let {
                                savedAdsRepository.deleteSavedAd(SharedDaftPreferencesUtils.getUserId(context), it)
                            }
                            ensureActive()
                            onDeleteAdSuccess()
                        } catch (e: Exception) {
                            ensureActive()
                            view.showToast(R.string.delete_saved_ad_fail)
                        }
                    }
                }
            }
            // Save the current map search, or remove it if it is already saved
            1908 -> {
                // When no saved search is loaded, the save dialog opens with the map_area string
                // as its default name; nothing is sent to the server in this branch.
                if (!searchManager.savedSearchLoaded) {
                    val defaultSearchName = context.getString(R.string.map_area)
                    view.showSaveSearchDialog(defaultSearchName)

                    val listingType = searchManager.section.stringValue
                    val location = searchManager.getLocationText(context)

                    // Records the save attempt with the section's stringValue and the location
                    // text from searchManager.
                    trackEventWithCategoryArea(
                        "map_search_save_search_tried",
                        listingType,
                        location,
                    )
                } else {
                    // A search that is already saved is removed instead, through
                    // deleteSavedSearch.
                    deleteJob = CoroutineScope(mainDispatcher).launch {
                        deleteSavedSearch()
                    }
                }
            }
        }
    }

    /**
     * Matches on the enum constant's name string, so any section not listed, including a renamed
     * constant, falls through to to_share.
     */
    private fun getListingTypeLabel() = when (searchManager.section.name) {
        "PARKING_TO_RENT", "HOLIDAY_HOMES", "RESIDENTIAL_TO_RENT", "COMMERCIAL_TO_RENT" -> R.string.for_rent
        "NEW_HOMES", "PARKING_FOR_SALE", "RESIDENTIAL_FOR_SALE", "COMMERCIAL_FOR_SALE" -> R.string.for_sale
        else -> R.string.to_share
    }

    override fun applySavedSearchLocation() {
        // Copies the interactor's savedSearchLocation into searchManager, then closes the screen
        // with reloadMap as its result.
        with(interactorImpl.searchManager) {
            val filterParams = interactorImpl.savedSearchLocation
            nearby = filterParams.isNeary
            mapSearchCoords = filterParams.mapSearchCoords

            // An empty areas list leaves the existing location filter items unchanged rather than
            // clearing them.
            if (filterParams.areas.isNotEmpty()) {
                searchForm.locationFilterItem.items = ArrayList(filterParams.areas)
            }

            // The cast throws ClassCastException if areasTitles is any List other than an
            // ArrayList.
            areaTitles = filterParams.areasTitles as ArrayList<String>
            // selectedLocations is cleared and refilled in place, so holders of that same list see
            // the new contents.
            selectedLocations.clear()
            selectedLocations.addAll(filterParams.selectedLocations)
            radius = interactorImpl.radius
        }
        view.finishWithResult(reloadMap)
    }

    /**
     * totalCount must be non-null, because the !! below throws otherwise. Example: 20 shown of 150
     * uses the zoom format with bolding, while 20 of 20 uses the plain format.
     */
    private fun updateAdCountLabel(currentCount: Int, totalCount: Int?) {
        val label = getListingTypeLabel()

        with(view as SPSearchResultsMapActivity) {
            if (currentCount < totalCount!!) {
                val labelString = String.format(
                    resources.getString(R.string.map_search_carousel_indicator_string_zoom),
                    currentCount.toString(),
                    totalCount.toString(),
                    getString(label),
                )

                // Bold the last seven characters of the label
                val sb = SpannableString(labelString)
                val bss = StyleSpan(Typeface.BOLD)
                // setSpan throws if the formatted label is shorter than seven characters.
                sb.setSpan(bss, labelString.length - 7, labelString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                binding.propertyCountIndicator.setText(sb, TextView.BufferType.SPANNABLE)
            } else {
                binding.propertyCountIndicator.text = String.format(
                    resources.getString(R.string.map_search_carousel_indicator_string),
                    currentCount.toString(),
                    totalCount.toString(),
                    getString(label),
                )
            }
        }
    }

    /**
     * Read by onTokenReceived and toggleSavedAd: false means save, and any other value, null
     * included, means delete.
     */
    override var isAdSaved: Boolean? = null

    override var totalResults: Int? = null

    override var savedAdId: Int? = null

    override var mapMoves: Boolean? = null

    override var adCount: Int? = null

    /**
     * Every search() subscription is added here; nothing in this class disposes them.
     */
    override val disposables = CompositeDisposable()

    /**
     * Passed to view.finishWithResult when a saved search location is applied.
     */
    override var reloadMap: Boolean = false

    /**
     * Forwarded to saveSearchAlert whenever a search is saved.
     */
    override var includeSimilarAds: Boolean = false

    /**
     * Failures are recorded and shown as a delete error.
     */
    internal suspend fun deleteSavedSearch() {
        try {
            // pageSizeId holds the saved search id written by saveSearch; if it is null the !!
            // throws, and the catch shows the delete error.
            val id = searchManager.pageSizeId!!
            interactorImpl.spRepository.deleteSavedSearch(SharedDaftPreferencesUtils.getUserId(context), id)
            coroutineContext.ensureActive()
            // On success the heart returns to its empty icon and both flags reset, so the next
            // save-search tap saves again instead of deleting.
            with(view as SPSearchResultsMapActivity) {
                binding.saveSearchButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_heart_not_filled))
                showToast(R.string.removed_search_from_fav)
            }
            searchManager.savedSearchLoaded = false
            searchManager.pageSizeId = null
            (analyticsInteractor as AnalyticsInteractorImpl).trackSavedSearchDeleted()
        } catch (exception: Exception) {
            // Rethrows cancellation before anything is recorded, so a cancelled delete neither
            // logs nor shows a toast.
            coroutineContext.ensureActive()
            CrashlyticsUtil.recordException(exception)
            view.showToast(R.string.delete_saved_search_error)
        }
    }

    /** Runs the map's search with the interactor's current parameters. */
    fun search() {
        // The request runs on ioThread and both outcomes are delivered on mainThread, to
        // showSearchResults or onSearchFailed.
        interactorImpl.spRepository.getAds(interactorImpl.searchParametersToUse)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribe(::showSearchResults, ::onSearchFailed)
            .let { disposables.add(it) }
    }

    /** Saves or removes the ad chosen on a card for a signed-in user. */
    fun toggleSavedAd() {
        // Nothing happens when savedAdId is null; otherwise isAdSaved is read when the coroutine
        // starts, not when toggleSavedAd is called.
        savedAdId?.let { id ->
            saveAdJob = CoroutineScope(mainDispatcher).launch {
                if (isAdSaved == false) saveAd(id) else deleteAd(id)
            }
        }
    }

    /**
     * Replaces the adapter's list in place and forces a full refresh of every card.
     */
    private fun MapSearchAdPagerAdapter.updateAds(newAds: List<DaftSearchAd>) {
        ads.clear()
        ads.addAll(newAds)
        notifyDataSetChanged()
    }

    /**
     * Clears the map, empties the pager and count label, and shows the error panel, whose click
     * listener retries the search.
     */
    internal fun onSearchFailed(throwable: Throwable) {
        CrashlyticsUtil.recordException(throwable)
        with(view as SPSearchResultsMapActivity) {
            showResults()
            binding.errorPanel.setVisible(false)
            // The selection resets to the first position so that a later result set starts from
            // card zero.
            selectedPosition = 0
            clearMap()
            // Populate the cards pager with empty list so old results are cleared.
            adCardPagerAdapter.updateAds(listOf())
            binding.propertyCountIndicator.text = ""
            binding.propertyCountIndicator.visibility = View.VISIBLE
            binding.errorPanel.setVisible(true)

            binding.errorPanel.setOnClickListener(
                SPSearchResultsMapRetryClickListener(
                    this,
                ),
            )
        }
    }

    /**
     * The analytics event is sent before the view switches to the unsaved state.
     */
    private fun onDeleteAdSuccess() {
        (analyticsInteractor as AnalyticsInteractorImpl).trackEvent(
            "pdp_property_delete",
        )

        with(view) {
            updateSavedState(false)
            showToast(R.string.delete_ad_success)
        }
    }

    private fun onSaveAdSuccess() {
        (analyticsInteractor as AnalyticsInteractorImpl).trackEvent(
            "pdp_property_save",
        )

        with(view) {
            showToast(R.string.save_ad_success)
            updateSavedState(true)
        }
    }

    /**
     * Same cancellation pattern as in onTokenReceived, but here failures are also recorded to
     * Crashlytics.
     */
    private suspend fun saveAd(id: Int) {
        try {
            val saveAdBody = SaveAdBody(id)
            savedAdsRepository.saveAd(saveAdBody)
            coroutineContext.ensureActive()
            onSaveAdSuccess()
        } catch (exception: Exception) {
            coroutineContext.ensureActive()
            CrashlyticsUtil.recordException(exception)
            view.showToast(R.string.save_ad_fail)
        }
    }

    /**
     * The stored user id is read at call time and sent with the ad id to remove the saved ad.
     */
    private suspend fun deleteAd(id: Int) {
        try {
            val userId = SharedDaftPreferencesUtils.getUserId(context)
            savedAdsRepository.deleteSavedAd(userId, id)
            coroutineContext.ensureActive()
            onDeleteAdSuccess()
        } catch (exception: Exception) {
            coroutineContext.ensureActive()
            CrashlyticsUtil.recordException(exception)
            view.showToast(R.string.delete_saved_ad_fail)
        }
    }

    suspend fun saveSearch(searchName: String, saveEmailAlert: Boolean, saveAppAlert: Boolean) {
        try {
            // includeSimilarAds is taken from the presenter's field, not from the caller.
            val response = interactorImpl.saveSearchAlert(searchName, includeSimilarAds, saveEmailAlert, saveAppAlert)
            coroutineContext.ensureActive()
            view.showSavedIcon()
            view.showToast(R.string.saved_searches_success)
            // Marks the search as loaded and stores its id in pageSizeId, which deleteSavedSearch
            // later uses to remove it.
            searchManager.savedSearchLoaded = true
            searchManager.pageSizeId = response.savedSearchID
        } catch (exception: Exception) {
            coroutineContext.ensureActive()
            CrashlyticsUtil.recordException(exception)
            // An HTTP error whose code equals API_RESPONSE_UNPROCESSABLE_ENTITY shows the
            // max_save_search toast; every other failure shows the generic one.
            if (exception is HttpException && exception.code().equals(ApiConstants.API_RESPONSE_UNPROCESSABLE_ENTITY)) {
                view.showToast(R.string.max_save_search)
            } else {
                view.showToast(R.string.save_search_failure)
            }
        }
    }

    fun showSearchResults(response: SearchResponse) {
        // totalResults counts matches across all pages, while adCount counts only the ads in this
        // response.
        totalResults = response.paging.totalResults

        with(view as SPSearchResultsMapActivity) {
            showResults()
            binding.propertyCountIndicator.visibility = View.VISIBLE
            adCount = response.ads.size
            // With no ads, both numbers in the label are the zero string and the error panel stays
            // visible.
            if (adCount == 0) {
                val listingTypeLabel = getListingTypeLabel()
                selectedPosition = 0
                clearMap()
                val zeroResultsString = getString(R.string.zero)
                val resultsFormat = resources.getString(R.string.map_search_carousel_indicator_string)

                val resultsLabelString =
                    String.format(resultsFormat, zeroResultsString, zeroResultsString, getString(listingTypeLabel))

                binding.propertyCountIndicator.text = resultsLabelString
                binding.errorPanel.setVisible(true)
            } else {
                // adCount is taken before the filterIsInstance below, so the label counts every
                // returned ad, not only those that become cards.
                updateAdCountLabel(adCount!!, totalResults)
                binding.errorPanel.setVisible(false)
            }

            val ads = response.ads.filterIsInstance<DaftSearchAd>()
            adCardPagerAdapter.updateAds(ads)

            // Runs in both branches, so markers from the previous result set are removed before
            // new ones are added.
            clearMap()

            // Each marker's tag is its index, which ties a tapped marker to its card in the pager.
            // The first ad's marker is refreshed and selected, and every DaftMapMarker is stored
            // by index even when it produced no map marker.
            ads
                .forEachIndexed { index, ad ->
                    val daftSearchAd = ad
                    val daftMapMarker = DaftMapMarker(this, daftSearchAd)
                    daftMapMarker.markerOptions?.let { markerOptions ->
                        googleMap.addMarker(markerOptions)?.let { marker ->
                            marker.tag = index
                            daftMapMarker.apply {
                                this.daftMarker = marker
                                marker.isDraggable = true
                            }
                        }
                    }
                    if (index == 0) {
                        daftMapMarker.refreshIcon()
                        selectedMarker = daftMapMarker
                    }
                    markersByPosition.append(index, daftMapMarker)
                }

            // When the flag is set, the camera stays put and the flag is cleared, so the next
            // result set is framed; otherwise the camera fits the markers with zero padding.
            if (mapMovesEnabled) {
                mapMovesEnabled = !mapMovesEnabled
            } else {
                val builder = LatLngBounds.builder()
                for (i in 0 until markersByPosition.size()) {
                    val key = markersByPosition.keyAt(i)
                    val ad = markersByPosition.valueAt(i)
                    builder.include(markersByPosition[markersByPosition.keyAt(key)].daftMarker.position)
                }
                val bounds = builder.build()
                val cu = CameraUpdateFactory.newLatLngBounds(bounds, 0)
                googleMap.moveCamera(cu)
            }

            // The pager returns to the first card, and the card at selectedPosition shows its
            // selected indicator.
            binding.mapSearchViewpager.currentItem = 0

            adCardPagerAdapter.cards[selectedPosition]?.selectedIndicatorView.setVisible(true)

            val filterCount = interactorImpl.filterCount

            // Draws a badge over the filter icon, with positions given as percentages of the
            // button background. Example: bounds of 200 by 100 give increments of 2 and 1, a
            // circle centred at (143, 30) with radius 15, and text size 22.5.
            if (filterCount != 0) {
                val filterCountStr = filterCount.toString()
                // Draw the filter icon with a badge showing the number of applied filters
                val drawableBounds = binding.filterButton.background.bounds
                val bitmap = Bitmap.createBitmap(
                    drawableBounds.right,
                    drawableBounds.bottom,
                    Bitmap.Config.ARGB_8888,
                )
                val canvas = Canvas(bitmap)
                val increment = drawableBounds.right / 100F
                val incrementY = drawableBounds.bottom / 100F

                val filterIcon = ResourcesCompat.getDrawable(
                    this.resources,
                    R.drawable.ic_filter_grey,
                    null,
                )

                if (filterIcon != null) {
                    // Centres the icon in the bitmap; a 48-pixel icon in a 200-pixel-wide bitmap
                    // gets left = 76.
                    val left = ((drawableBounds.right - filterIcon.intrinsicWidth) / 2F).roundToInt()
                    val top = ((drawableBounds.bottom - filterIcon.intrinsicHeight) / 2F).roundToInt()

                    filterIcon.setBounds(left, top, left + filterIcon.intrinsicWidth, top + filterIcon.intrinsicHeight)

                    filterIcon.draw(canvas)
                }
                val paint = Paint()
                paint.color = ContextCompat.getColor(this, R.color.map_search_applied_filter_colour)
                val labelX = 71.5F * increment
                val labelY = 30F * incrementY
                val radius = 15F * incrementY
                canvas.drawCircle(labelX, labelY, radius, paint)

                paint.color = ContextCompat.getColor(this, R.color.white)
                paint.textSize = radius * 2 * 0.75F

                val textWidth = paint.measureText(filterCountStr)

                paint.textAlign = Paint.Align.LEFT
                // ascent is negative, so subtracting half of descent plus ascent moves the
                // baseline down until the digits sit vertically centred on the circle.
                val measureText = paint.descent() + paint.ascent()
                val h = measureText / 2F
                canvas.drawText(filterCountStr, labelX - textWidth / 2F, labelY - h, paint)

                val bitmapDrawable = BitmapDrawable(this@with.resources, bitmap)

                binding.filterButton.setImageDrawable(bitmapDrawable)
            } else {
                // With no filters applied, the plain grey filter icon replaces any earlier badge
                // bitmap.
                val drawable = ResourcesCompat
                    .getDrawable(
                        this.resources,
                        R.drawable.ic_filter_grey,
                        null,
                    )
                binding.filterButton.setImageDrawable(drawable)
            }

            // The heart icon is refreshed on every result set to match savedSearchLoaded.
            if (searchManager.savedSearchLoaded) {
                this@with.showSavedIcon()
            } else {
                val d = ContextCompat.getDrawable(this@with, R.drawable.ic_heart_not_filled)
                binding.saveSearchButton.setImageDrawable(d)
            }
        }
    }
}
