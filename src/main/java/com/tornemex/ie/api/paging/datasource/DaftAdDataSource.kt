/*
 * Turns search requests into a paged list of listings. Each load sets the paging on SearchManager,
 * builds the request body and fetches ads on the I/O scheduler, then handles the answer on the
 * main scheduler. Ads are deduplicated by id and mixed with banner ads; the first page may also
 * get a radius component and a promo item. The result goes to the paging callback with the
 * response's nextFrom and previousFrom as keys. Screen state, toolbar counts and the banner-free
 * ad list are posted to LiveData, and every Rx subscription shares one CompositeDisposable.
 */
package com.tornemex.ie.api.paging.datasource

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.api.ScreenState
import com.tornemex.ie.api.SearchResultsToolbarData
import com.tornemex.ie.api.searchapi.request.model.SPRadius
import com.tornemex.ie.core.advertising.Banner
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.model.SPSavedSearch
import com.tornemex.ie.model.SearchComponent
import com.tornemex.ie.model.adtypes.AdType
import com.tornemex.ie.network.models.Paging
import com.tornemex.ie.network.models.ad.daft.DaftSearchAd
import com.tornemex.ie.network.models.search.SearchResponse
import com.tornemex.ie.ui.adapters.searchresults.SPSearchResultsAdapterListener
import com.tornemex.ie.ui.search.create.main.SearchManager
import com.tornemex.ie.ui.search.results.singleplatform.SPSearchResultsInteractorImpl
import com.tornemex.ie.ui.search.results.singleplatform.interfaces.SPSearchResultsInteractor
import com.tornemex.ie.util.extensions.sectionToAdType
import com.google.android.gms.ads.AdSize
import ie.lanveza.compose.components.ui.state.leadgeneration.LeadGenerationState
import ie.bravaza.kotlinextensions.plusAssign
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.IOException
import java.text.NumberFormat
import java.util.Locale

/**
 * The interactor must be an SPSearchResultsInteractorImpl, because every request casts it to reach
 * its spRepository. handleSavedSearchComparison receives the saved search that matches the current
 * request body.
 */
class DaftAdDataSource(
    var interactor: SPSearchResultsInteractor,
    private val searchManager: SearchManager,
    private val ioThread: Scheduler,
    private val dbThread: Scheduler,
    private val mainThread: Scheduler,
    private val context: Context,
    private val handleSavedSearchComparison: (SPSavedSearch) -> Unit
) :
    PageKeyedDataSource<Int, Any>() {

    /**
     * Holds the callback of the latest loadAfter, and handlePagedResult delivers through it; it
     * stays null until a later page is requested.
     */
    private var callback: LoadCallback<Int, Any>? = null
    /**
     * Set by loadInitial and used once the first response arrives in handleInitialResult.
     */
    private var initialCallback: LoadInitialCallback<Int, Any>? = null
    private val disposable = CompositeDisposable()
    /**
     * Values are set with postValue, so posting works from any thread; observers see only the
     * latest value.
     */
    var screenStateObservable: MutableLiveData<ScreenState> = MutableLiveData()
    /**
     * Gets each successful page's ads without banners, promo or search component.
     */
    private var mapViewResultsObservable: MutableLiveData<List<DaftSearchAd>> = MutableLiveData()
    var toolBarCountObservable: MutableLiveData<SearchResultsToolbarData> = MutableLiveData()
    /**
     * Ids of every ad delivered since the last loadInitial. It drives the deduplication in
     * prepareListForDisplay and the answer of hasAds.
     */
    private val currentAdIdsAdded = mutableSetOf<Int>()
    /**
     * Recomputed from every response by setCanLoadMore; while false, loadAfter does nothing.
     */
    private var canLoadMore = true

    var listener: SPSearchResultsAdapterListener? = null

    init {
        // A retry, pull or refine invalidates this source for a new one: its requests end here, so
        // a late answer of the replaced search posts nothing to the screen.
        addInvalidatedCallback { onDestroy() }
    }

    /**
     * Becomes true only after a response has been processed, not when the request is sent.
     */
    fun hasAds(): Boolean {
        return !currentAdIdsAdded.isEmpty()
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Any>
    ) {
        // Clearing here restarts deduplication, so ads from an earlier search are not filtered out
        // of the new first page.
        currentAdIdsAdded.clear()
        initialCallback = callback
        // The first page starts at offset 0, with the size the paging library asked for.
        searchManager.paging =
            com.tornemex.ie.network.models.search.parameters.Paging(0, params.requestedLoadSize)
        showLoadingState()
        // buildRequest must run after paging is set so requestBody carries it.
        // compareSearchWithSavedSearch reads the same body, so it must come after.
        searchManager.buildRequest()
        compareSearchWithSavedSearch()
        // requestBody!! throws if buildRequest left it null. Request errors go to handleError,
        // which only posts a screen state, so the initial callback is not called.
        disposable +=
            (interactor as SPSearchResultsInteractorImpl).spRepository.getAds(searchManager.requestBody!!)
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .subscribe(
                    { searchResponse: SearchResponse ->
                        handleInitialResult(
                            searchResponse
                        )
                    },
                    { throwable: Throwable -> handleError(throwable) }
                )
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
        // Returns without a request and without calling the callback once the last response showed
        // no further results.
        if (!canLoadMore)
            return
        this.callback = callback
        // params.key is the nextFrom of the previous response, used as the first value of the
        // request Paging.
        searchManager.paging =
            com.tornemex.ie.network.models.search.parameters.Paging(params.key, params.requestedLoadSize)
        showLoadingState()
        searchManager.buildRequest()
        disposable +=
            (interactor as SPSearchResultsInteractorImpl).spRepository.getAds(searchManager.requestBody!!)
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .subscribe(
                    { searchResponse: SearchResponse ->
                        handlePagedResult(
                            searchResponse
                        )
                    },
                    { throwable: Throwable -> handleError(throwable) }
                )
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
        // Only sets the paging and rebuilds the request body; no fetch is made and the callback is
        // not called.
        searchManager.paging =
            com.tornemex.ie.network.models.search.parameters.Paging(params.key, params.requestedLoadSize)
        searchManager.buildRequest()
    }

    /**
     * Unlike the first page, this posts Success even for an empty page and adds neither a search
     * component nor a promo; the map view gets just this page's ads.
     */
    fun handlePagedResult(searchResponse: SearchResponse) {
        val adList = prepareListForDisplay(searchResponse)
        logPaging(searchResponse, "Paged Result: ")
        setCanLoadMore(searchResponse.paging)
        val searchResultsToolbarData =
            SearchResultsToolbarData(
                searchResponse.paging.displayingTo,
                getFormattedResults(searchResponse.paging.totalResults)
            )
        toolBarCountObservable.postValue(searchResultsToolbarData)
        screenStateObservable.postValue(ScreenState.Success)
        mapViewResultsObservable.postValue(adList)

        // The page is handed to the paging callback once, with its banners (the callback takes
        // one result per page). The copy keeps the banner-free adList that was posted to the map
        // view unchanged by the banner insertions below.
        val adListWithBanners = ArrayList<Any>(adList).toMutableList()
        addBanners(
            adListWithBanners,
            searchResponse.dfpTargetingValues,
            searchResponse.canonicalUrl
        )

        // nextFrom becomes the key of the next loadAfter.
        callback?.onResult(adListWithBanners, searchResponse.paging.nextFrom)
    }

    fun showLoadingState() {
        screenStateObservable.postValue(ScreenState.Loading)
    }

    /**
     * Order matters: the search component is appended before banners are inserted, and the promo
     * is inserted last. The promo check looks at the last item, so an appended search component
     * rules the promo out.
     */
    private fun handleInitialResult(searchResponse: SearchResponse) {
        val adList = prepareListForDisplay(searchResponse)
        handleSuccessScreenState(adList, searchResponse.paging)
        setCanLoadMore(searchResponse.paging)
        logPaging(searchResponse, "Initial Result: ")
        val currentSearchFeedStateItems = adList.toMutableList<Any>()

        // Example: 8 ads plus the component give 9 items. A banner goes in at 4 (10 items), then
        // at 9, pushing the component to index 10. The list ends as 4 ads, banner, 4 ads, banner,
        // component.
        addSearchComponentIfNeeded(currentSearchFeedStateItems)
        addBanners(
            currentSearchFeedStateItems,
            searchResponse.dfpTargetingValues,
            searchResponse.canonicalUrl
        )
        addPremierPartnerPromo(currentSearchFeedStateItems, context)

        initialCallback?.onResult(
            currentSearchFeedStateItems,
            searchResponse.paging.previousFrom,
            searchResponse.paging.nextFrom
        )
    }

    private fun addSearchComponentIfNeeded(searchItems: MutableList<Any>) {
        if (shouldShowRadiusComponent(searchItems)) {
            searchItems.add(SearchComponent(searchManager.radius))
        }
    }

    /**
     * An empty first page only posts EmptyResults; toolbar and map data keep their previous
     * values.
     */
    private fun handleSuccessScreenState(adList: List<DaftSearchAd>, searchPaging: Paging) {
        if (adList.isEmpty()) {
            screenStateObservable.postValue(ScreenState.EmptyResults)
        } else {
            screenStateObservable.postValue(ScreenState.Success)
            val searchResultsToolbarData =
                SearchResultsToolbarData(
                    searchPaging.displayingTo,
                    getFormattedResults(searchPaging.totalResults)
                )
            toolBarCountObservable.postValue(searchResultsToolbarData)
            mapViewResultsObservable.postValue(adList)
        }
    }

    /**
     * The comparison runs on dbThread beside the search request; its result reaches the
     * constructor lambda on the main scheduler.
     */
    private fun compareSearchWithSavedSearch() {
        searchManager.requestBody?.let {
            disposable +=
                (interactor as SPSearchResultsInteractorImpl).spRepository.compareSearch(it)
                    .subscribeOn(dbThread)
                    .observeOn(mainThread)
                    .subscribe({ savedSearch: SPSavedSearch ->
                        handleSavedSearchComparison(
                            savedSearch
                        )
                    }, {
                        // No saved search matches this search: nothing to mark.
                    })
        }
    }

    /**
     * Every error is recorded. IOException and its subclasses map to NetworkError, and anything
     * else maps to Error.
     */
    private fun handleError(error: Throwable) {
        CrashlyticsUtil.recordException(error)
        if (error is IOException) {
            screenStateObservable.postValue(ScreenState.NetworkError)
        } else {
            screenStateObservable.postValue(ScreenState.Error)
        }
    }

    /**
     * Groups digits by the device locale, e.g. 12345 shows as "12,345" in an English locale.
     */
    private fun getFormattedResults(totalResults: Int): String {
        return NumberFormat.getNumberInstance(Locale.getDefault()).format(totalResults).toString()
    }

    private fun logPaging(searchResponse: SearchResponse, identifier: String) {
        val logString =
            (identifier +
                "Total Pages:" +
                searchResponse.paging.totalPages +
                " Current Page: " +
                searchResponse
                    .paging
                    .currentPage +
                " Page Size: " +
                searchResponse.paging.pageSize +
                " Next From: " +
                searchResponse.paging.nextFrom +
                " Previous From: " +
                searchResponse.paging.previousFrom +
                " Displaying From: " +
                searchResponse.paging.displayingFrom +
                " Display To: " +
                searchResponse.paging.displayingTo +
                " Total Results: " +
                searchResponse.paging.totalResults)
        Log.d("DATA SOURCE", logString)
    }

    /**
     * Example: totalResults 45, pageSize 20, displayingTo 40 gives true; with displayingTo 45 it
     * gives false. A total no larger than one page always gives false.
     */
    private fun setCanLoadMore(paging: Paging) {
        canLoadMore =
            paging.totalResults > paging.pageSize &&
                paging.totalResults > paging.displayingTo
    }

    /**
     * The casts are unchecked, so a list element of another type fails only when it is read as
     * DaftSearchAd.
     */
    @Suppress("UNCHECKED_CAST")
    private fun prepareListForDisplay(searchResponse: SearchResponse): List<DaftSearchAd> {
        val ads = ArrayList<DaftSearchAd>()
        val showcaseListings = searchResponse.showcaseListings as List<DaftSearchAd>
        val searchAds = searchResponse.ads as List<DaftSearchAd>
        // Showcase listings come first; regular ads already shown are skipped
        for (ad in showcaseListings) {
            // Showcase listings are added even if their id appeared on an earlier page. Their ids
            // are recorded, so a regular ad with the same id is dropped. Example: showcase [7] and
            // ads [3, 7, 5] give [7, 3, 5].
            ads.add(ad)
            currentAdIdsAdded.add(ad.id)
        }
        for (ad in searchAds) {
            if (!currentAdIdsAdded.contains(ad.id)) {
                ads.add(ad)
                currentAdIdsAdded.add(ad.id)
            }
        }
        return ads
    }

    /**
     * Needs fewer than 10 items at that point (ads only), exactly one selected location, and a
     * radius other than TWENTY_KM.
     */
    private fun shouldShowRadiusComponent(searchItems: MutableList<Any>): Boolean {
        return searchItems.size < THRESHOLD_TO_SHOW_RADIUS_COMPONENT_AT_THE_BOTTOM &&
            searchManager.selectedLocations.size == 1 &&
            searchManager.radius != SPRadius.TWENTY_KM
    }

    /**
     * The promo goes in at index 2, after the banners; the size check of at least 2 keeps that
     * index valid.
     */
    private fun addPremierPartnerPromo(searchItems: MutableList<Any>, context: Context) {
        if (shouldShowPremierPartnerPromo(searchItems, context)) {
            val leadGenerationState =
                LeadGenerationState(
                    title = context.getString(R.string.title_daft_advantage_modal),
                    description = context.getString(R.string.description_daft_advantage_modal),
                    buttonText = context.getString(R.string.learn_more)
                )
            searchItems.add(PREMIER_PARTNER_PROMO_POS, leadGenerationState)
        }
    }

    /**
     * The preference is only read here, with a default of false; nothing in this class sets it.
     */
    private fun shouldShowPremierPartnerPromo(
        searchItems: MutableList<Any>,
        context: Context
    ): Boolean {
        return searchItems.size >= 2 &&
            isNewHomesOrSalesUnit(searchItems) &&
            !PreferencesManager.getBooleanPreference(
                context,
                "PREMIER_PARTNER_PROMO_SHOWN",
                false
            )
    }

    /**
     * Only the last item is checked. It counts when sectionToAdType("") yields a type for which
     * isAdType(1) or isAdType(9) holds. The expression groups as (adType2 != null && isAdType(9))
     * || isNewHome.
     */
    private fun isNewHomesOrSalesUnit(searchItems: MutableList<Any>): Boolean {
        return if (searchItems.last() is DaftSearchAd) {
            val daftSearchAd: DaftSearchAd = searchItems.last() as DaftSearchAd
            val adType: AdType? = daftSearchAd.sectionToAdType("")
            val isNewHome: Boolean = adType != null && adType.isAdType(1)

            val adType2: AdType? = daftSearchAd.sectionToAdType("")
            val isNewConstruction: Boolean =
                adType2 != null &&
                    adType2.isAdType(9) ||
                    isNewHome

            isNewConstruction
        } else {
            false
        }
    }

    /**
     * Each index counts items already shifted by the earlier insertions, and a banner is added
     * only when the list is longer than its index, so a banner never ends up last. Example: 20 ads
     * give 4 ads, banner, 4 ads, banner, 9 ads, banner, 3 ads. Positions are counted per page, so
     * every page gets its own banners.
     */
    private fun addBanners(
        searchItems: MutableList<Any>,
        dfpTargetingValues: Map<String, Any>,
        canonicalUrl: String
    ) {
        if (searchItems.size > FIRST_BANNER_POS) {
            searchItems.add(
                FIRST_BANNER_POS,
                buildMPUBanner(dfpTargetingValues, canonicalUrl),
            )
        }
        if (searchItems.size > SECOND_BANNER_POS) {
            searchItems.add(
                SECOND_BANNER_POS,
                if (isForSaleCategory()) {
                    buildNativeBannerWithFallbackToMPU(
                        dfpTargetingValues,
                        R.string.df_native_sp_search_10_app,
                        R.string.df_mpu_sp_search_10_app,
                        canonicalUrl,
                    )
                } else {
                    buildMPUBannerForAdUnitId(
                        dfpTargetingValues,
                        R.string.df_mpu_sp_search_10_app,
                        canonicalUrl,
                    )
                },
            )
        }
        if (searchItems.size > THIRD_BANNER_POS) {
            searchItems.add(
                THIRD_BANNER_POS,
                if (isForSaleCategory()) {
                    buildNativeBannerWithFallbackToMPU(
                        dfpTargetingValues,
                        R.string.df_native_sp_search_20_app,
                        R.string.df_mpu_sp_search_20_app,
                        canonicalUrl,
                    )
                } else {
                    buildMPUBannerForAdUnitId(
                        dfpTargetingValues,
                        R.string.df_mpu_sp_search_20_app,
                        canonicalUrl,
                    )
                },
            )
        }
    }

    /**
     * Compares the enum constant's name, not the constant itself.
     */
    private fun isForSaleCategory() =
        searchManager.section.name == "RESIDENTIAL_FOR_SALE"

    /**
     * Every builder calls loadAd at once, so ad requests start when the page is prepared, before
     * it is shown.
     */
    private fun buildMPUBanner(dfpTargetingValues: Map<String, Any>, canonicalUrl: String) =
        Banner(
            context.resources.getString(R.string.df_mpu_sp_search_5_app),
            false,
            AdSize.MEDIUM_RECTANGLE,
            true,
            dfpTargetingValues,
            context,
            canonicalUrl
        ).apply { loadAd() }

    /**
     * The first ad unit is the native one, and the MPU unit id goes as the last Banner argument
     * for when no native ad loads.
     */
    private fun buildNativeBannerWithFallbackToMPU(
        dfpTargetingValues: Map<String, Any>,
        resIdOfAdUnit: Int,
        idOfMPUIfNativeAdNotLoaded: Int,
        canonicalUrl: String,
    ) =
        Banner(
            context.getString(resIdOfAdUnit),
            true,
            AdSize.MEDIUM_RECTANGLE,
            true,
            dfpTargetingValues,
            context,
            canonicalUrl,
            context.getString(idOfMPUIfNativeAdNotLoaded),
        ).apply { loadAd() }

    private fun buildMPUBannerForAdUnitId(
        dfpTargetingValues: Map<String, Any>,
        resIdOfAdUnit: Int,
        canonicalUrl: String,
    ) =
        Banner(
            context.getString(resIdOfAdUnit),
            false,
            AdSize.MEDIUM_RECTANGLE,
            true,
            dfpTargetingValues,
            context,
            canonicalUrl
        ).apply { loadAd() }

    /**
     * After dispose, a CompositeDisposable disposes anything added to it straight away, so a load
     * that starts after invalidation delivers nothing.
     */
    fun onDestroy() {
        disposable.dispose()
    }
}

/**
 * The three banner positions are indices into the list after the earlier banners have gone in, not
 * ad counts.
 */
private const val FIRST_BANNER_POS = 4
private const val SECOND_BANNER_POS = 9
private const val THIRD_BANNER_POS = 19
private const val PREMIER_PARTNER_PROMO_POS = 2
/**
 * Compared with the item count before banners are added, which at that point is the number of
 * deduplicated ads.
 */
private const val THRESHOLD_TO_SHOW_RADIUS_COMPONENT_AT_THE_BOTTOM = 10
