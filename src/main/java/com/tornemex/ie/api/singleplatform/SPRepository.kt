/*
 * Connects search and account features to the remote Api and to the local saved-search,
 * last-search and custom-location DAOs. Most network calls pass straight through as RxJava types,
 * as suspend functions (usually wrapped in withContext(ioDispatcher)) or as a Flow. DAO reads are
 * wrapped in Single.create or Maybe.create, so they run when subscribed. The main logic is
 * fetchUpdatedSavedSearch: it restores each filter's hidden and checked flags from the stored
 * mappings. For Sharing sections with too few filters, it then blocks on the filters API, appends
 * the missing ones and writes the result back. savedSearchDao and customLocationDao are lateinit
 * and must be assigned before any method that uses them.
 */
package com.tornemex.ie.api.singleplatform

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.db.interfaces.CustomLocationModelDao
import com.tornemex.ie.db.interfaces.LastSearchDao
import com.tornemex.ie.db.interfaces.SavedSearchDao
import com.tornemex.ie.model.LastSearch
import com.tornemex.ie.model.ReportAdReason
import com.tornemex.ie.model.SPSavedSearch
import com.tornemex.ie.model.asExternalModel
import com.tornemex.ie.model.entities.SPCreateCustomLocationModel
import com.tornemex.ie.network.Api
import com.tornemex.ie.network.Brand
import com.tornemex.ie.network.models.ad.ReportAdReasonDto
import com.tornemex.ie.network.models.ad.ReportAdRequest
import com.tornemex.ie.network.models.auth.userinfo.Consent
import com.tornemex.ie.network.models.auth.userinfo.UserInfo
import com.tornemex.ie.network.models.myaccount.SaveAdBody
import com.tornemex.ie.network.models.myaccount.SavedAdsResponse
import com.tornemex.ie.network.models.myaccount.SavedSearchParamsBody
import com.tornemex.ie.network.models.myaccount.SavedSearchResponse
import com.tornemex.ie.network.models.myaccount.UpdateSearchParamsBody
import com.tornemex.ie.network.models.search.Area
import com.tornemex.ie.network.models.search.AutocompleteRequestBody
import com.tornemex.ie.network.models.search.SavedSearchCreateResponse
import com.tornemex.ie.network.models.search.SearchResponse
import com.tornemex.ie.network.models.search.filters.BaseFilter
import com.tornemex.ie.network.models.search.filters.DatePickerRangeFilter
import com.tornemex.ie.network.models.search.filters.DropDownRangeFilter
import com.tornemex.ie.network.models.search.filters.FilterResponse
import com.tornemex.ie.network.models.search.filters.ListMultiSelectFilter
import com.tornemex.ie.network.models.search.filters.ListSingleSelectFilter
import com.tornemex.ie.network.models.search.filters.SingleSelectRangeFilter
import com.tornemex.ie.network.models.search.filters.ToggleFilter
import com.tornemex.ie.network.models.search.parameters.SearchParametersBody
import com.tornemex.ie.network.network.ApiProvider
import com.tornemex.ie.ui.search.create.main.DaftBaseFilter
import com.tornemex.ie.ui.search.create.main.DaftFilter
import com.tornemex.ie.ui.search.create.main.DaftMultiSelectFilter
import com.tornemex.ie.ui.search.create.main.DaftRangeFilter
import com.tornemex.ie.ui.search.create.main.DaftToggleFilter

import com.squareup.moshi.JsonAdapter

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

import retrofit2.Response
import retrofit2.http.Body

/**
 * Number of filters a Sharing saved search is expected to hold; fewer than this makes
 * fetchUpdatedSavedSearch fetch the missing ones.
 */
private const val REQUIRED_FILTERS_AMOUNT_IN_SHARING_CATEGORY = 11

/**
 * The constructor supplies the Api, the coroutine context used by the withContext calls, and
 * lastSearchDao; the other two DAOs are assigned later as lateinit properties.
 */
open class SPRepository(
    open val api: Api,
    private val ioDispatcher: CoroutineContext,
    open val lastSearchDao: LastSearchDao,
) {

    /**
     * Must be set before any saved-search method runs; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    open lateinit var savedSearchDao: SavedSearchDao

    /**
     * Read only by isCustomLocationStored; the same lateinit rule applies.
     */
    open lateinit var customLocationDao: CustomLocationModelDao

    open suspend fun getSavedSearchesCount() =
        savedSearchDao.getSavedSearchCount()

    open suspend fun deleteSavedSearchSuspend(searchId: Long) =
        savedSearchDao.deleteSavedSearchByIdSuspend(searchId)

    /**
     * Loads the saved search, restores the hidden and checked state of its filters and,
     * for a Sharing section with fewer filters than expected, adds the missing filters
     * from the API and stores the updated search.
     */
    open fun fetchUpdatedSavedSearch(
        searchId: Long,
        filtersAmountInSharingSection: Int = REQUIRED_FILTERS_AMOUNT_IN_SHARING_CATEGORY,
    ): SPSavedSearch {
        // Runs synchronously on the calling thread, and the refill branch below also blocks on a
        // network request.
        val savedSearch = savedSearchDao.getSavedSearch(searchId)
        return retrieveHiddenAndCheckedValuesFromDBAndAttachThemToAllFiltersList(savedSearch)
            .let { modifiedSearch ->
                val section = modifiedSearch.searchParamsBody.section

                // With orEmpty(), a null section counts as not Sharing, so the !! below only runs
                // when a section name exists.
                if (missingFilterForSectionDetected(
                        section.orEmpty(),
                        modifiedSearch,
                        filtersAmountInSharingSection,
                    )
                ) {
                    // The refilled search is written back through savedSearchDao.update so the
                    // added filters persist; if the fetch failed, the unchanged search is written.
                    addMissingFiltersFromTheAPIToTheSavedSearch(modifiedSearch, section!!)
                        .also { updatedModifiedSavedSearch ->
                            savedSearchDao.update(updatedModifiedSavedSearch)
                        }
                } else {
                    modifiedSearch
                }
            }
    }

    /**
     * Mutates the filters in place and returns the same object. Every filter id must have an entry
     * in hiddenFilterMapping or the !! throws, while a missing checked entry falls back to false.
     */
    private fun retrieveHiddenAndCheckedValuesFromDBAndAttachThemToAllFiltersList(
        savedSearch: SPSavedSearch,
    ): SPSavedSearch {
        savedSearch.searchFilters.forEach {
            it.isHidden = savedSearch.hiddenFilterMapping[it.filter.id]!!
            it.isChecked = savedSearch.isCheckedMapping[it.filter.id] ?: false
        }
        return savedSearch
    }

    /**
     * True only when the section name contains "Sharing" (case-sensitive) and the search holds
     * fewer filters than the threshold. Example: with the default 11, a search with 9 filters
     * gives true and one with 11 gives false.
     */
    private fun missingFilterForSectionDetected(
        sectionName: String,
        savedSearch: SPSavedSearch,
        filtersAmountInSharingSection: Int,
    ) =
        sectionName.contains("Sharing") && savedSearch.searchFilters.size < filtersAmountInSharingSection

    /**
     * Blocks on the filters request with blockingGet, so any RxJava error surfaces as an
     * exception. Each filter not already present is appended as its Daft wrapper and starts
     * hidden.
     */
    private fun addMissingFiltersFromTheAPIToTheSavedSearch(
        savedSearch: SPSavedSearch,
        sectionName: String,
    ): SPSavedSearch {
        // The catch records the exception and yields null, which the elvis turns into an early
        // return of the unmodified search.
        val networkResponse = try {
            this.api.searchApi.getFiltersForSection(sectionName).blockingGet()
        } catch (e: Exception) {
            CrashlyticsUtil.recordException(e)
            null
        } ?: return savedSearch

        getFiltersWhichAreNotContainedInSavedSearch(savedSearch, networkResponse)
            .forEach { missingFilter ->
                savedSearch.searchFilters.add(createSpecificDaftBaseFilter(missingFilter))
                // A filter with a null id is still appended but gets no hiddenFilterMapping entry.
                missingFilter.id?.toInt()
                    ?.let { filterId -> savedSearch.hiddenFilterMapping[filterId] = true }
            }

        return savedSearch
    }

    /**
     * Compares by filter id only. It collects the saved ids, then walks showByDefault followed by
     * hideByDefault when that is non-null, keeping each filter whose id is not among them.
     * Example: saved ids 1 and 2, with 1, 2, 3 shown and 4 hidden, gives [3, 4]. A repeated id in
     * the response is kept as many times as it appears.
     */
    open fun getFiltersWhichAreNotContainedInSavedSearch(
        savedSearch: SPSavedSearch,
        networkResponse: FilterResponse,
    ): List<BaseFilter> {
        val savedSearchAllFilters: MutableList<Int?> = mutableListOf()
        savedSearch.searchFilters.forEach { savedSearchAllFilters.add(it.filter.id) }
        val missingFilters = mutableListOf<BaseFilter>()

        if (networkResponse.hideByDefault != null) {
            (networkResponse.showByDefault + networkResponse.hideByDefault!!)
        } else {
            networkResponse.showByDefault
        }.forEach {
            if (savedSearchAllFilters.contains(it.id).not()) missingFilters.add(it)
        }

        return missingFilters
    }

    /**
     * Wraps each API filter type in the matching UI filter class with the fixed initial arguments
     * shown: single selects get null, dropdown and date ranges get an empty string, and
     * multi-selects get null and false. Any other type becomes a plain DaftBaseFilter.
     */
    private fun createSpecificDaftBaseFilter(baseFilter: BaseFilter): DaftBaseFilter = when {
        baseFilter is ToggleFilter -> DaftToggleFilter(baseFilter, true, false)

        baseFilter is SingleSelectRangeFilter || baseFilter is ListSingleSelectFilter -> DaftFilter(
            null,
            baseFilter,
        )

        baseFilter is DropDownRangeFilter || baseFilter is DatePickerRangeFilter -> DaftRangeFilter(
            "",
            baseFilter,
        )

        baseFilter is ListMultiSelectFilter -> DaftMultiSelectFilter(null, baseFilter, false)

        else -> DaftBaseFilter(baseFilter)
    }

    /**
     * AUTO COMPLETION
     */

    open suspend fun getClassifiedAreas() = api.autocompleteApi.getClassifiedAreas()

    open suspend fun getCollegeAutoCompleteLocations(autoCompleteRequest: AutocompleteRequestBody) =
        api.autocompleteApi.getFilteredAutoCompleteCollegeSuggestions(autoCompleteRequest)

    /**
     * API REQUESTS
     */
    open fun getAutoCompleteLocations(autoCompleteRequest: AutocompleteRequestBody) =
        api.autocompleteApi.getFilteredAutoCompleteSuggestions(autoCompleteRequest)

    /**
     * Same request that the saved-search refill uses, returned here as an unsubscribed Single.
     */
    open fun getFilters(sectionName: String): Single<FilterResponse> =
        api.searchApi.getFiltersForSection(sectionName)

    open fun getAds(@Body body: SearchParametersBody): Single<SearchResponse> = this.api.searchApi.performSearch(body)

    open fun getAllAreas(): Single<List<Area>> =
        api.searchApi.getAutoCompleteAreas()

    open fun getSubAreasById(id: Int): Single<List<Area>> =
        api.searchApi.getSubAreasForLocation(id)

    /**
     * A cold Flow: the request runs again on each collection, and every DTO is mapped with
     * asExternalModel before the single emission. No dispatcher is set here, so it runs in the
     * collector's context.
     */
    open fun fetchReportAdReasons(): Flow<List<ReportAdReason>> =
        flow { emit(api.adDetailsApi.getReportAdReasons().map(ReportAdReasonDto::asExternalModel)) }

    open fun reportAd(reportAdReason: ReportAdRequest): Completable =
        api.adDetailsApi.postReportAd(reportAdReason)

    /**
     * Loads the same data as getUserInfo, through userInfoApi on ioDispatcher.
     */
    open suspend fun getUserDetails(userId: Int): UserInfo =
        withContext(ioDispatcher) { api.userInfoApi.getUserInfo(userId) }

    /**
     * SAVE AD AND SAVE SEARCH REPOSITORIES REQUESTS
     */

    open suspend fun associatePushToken(userId: Int, token: String): Unit =
        withContext(ioDispatcher) { api.daftAccountsApi.createPushToken(userId, token) }

    /**
     * Returns the raw Retrofit Response, so HTTP error statuses reach the caller as a response
     * rather than as a thrown exception.
     */
    open suspend fun deletePushToken(userId: Int, token: String): Response<Unit> =
        withContext(ioDispatcher) { api.daftAccountsApi.deletePushToken(userId, token) }

    /**
     * Any value the API call returns is dropped; exceptions from the call still reach the caller.
     */
    open suspend fun deleteSavedAd(userId: Int, id: Int) {
        withContext(ioDispatcher) { api.accountApi.deleteSavedAd(userId, id) }
    }

    open suspend fun deleteSavedSearch(userId: Int, savedSearchId: Int) {
        withContext(ioDispatcher) { api.accountApi.deleteSavedSearch(userId, savedSearchId) }
    }

    open suspend fun getUserInfo(userId: Int): UserInfo =
        withContext(ioDispatcher) { api.userInfoApi.getUserInfo(userId) }

    open suspend fun saveAd(saveAdBody: SaveAdBody) {
        withContext(ioDispatcher) { api.accountApi.saveAd(saveAdBody) }
    }

    /**
     * Unlike the other account calls, this overload has no withContext, so it runs on the caller's
     * dispatcher.
     */
    open suspend fun saveSearch(savedSearchParamsBody: SavedSearchParamsBody): SavedSearchCreateResponse =
        api.accountApi.saveSearch(savedSearchParamsBody)

    open suspend fun updateSavedAdNotification(saveAdBody: SaveAdBody) {
        withContext(ioDispatcher) { api.accountApi.updateSavedAd(saveAdBody) }
    }

    open suspend fun updateSavedSearchNotification(
        userId: Int,
        savedSearchId: Int,
        updateSearchParamsBody: UpdateSearchParamsBody,
    ): Unit =
        withContext(ioDispatcher) {
            api.accountApi.updateSearch(userId, savedSearchId, updateSearchParamsBody)
        }


    open suspend fun updateUserConsents(userId: Int, consent: Consent): Response<Unit> =
        withContext(ioDispatcher) { api.userInfoApi.updateUserConsents(userId, consent) }


    open suspend fun fetchSavedSearches(userId: Int): SavedSearchResponse =
        withContext(ioDispatcher) { api.accountApi.fetchAllSavedSearches(userId) }

    open suspend fun fetchSavedAds(userId: Int, pageSize: Int, from: Int): SavedAdsResponse =
        withContext(ioDispatcher) { api.accountApi.fetchAllSavedAds(userId, pageSize, from) }

    /**
     * Builds a SavedSearchParamsBody with arguments in the order frequency, params, title,
     * channels, and posts it on ioDispatcher.
     */
    open suspend fun saveSearch(
        searchParams: SearchParametersBody, savedSearchTitle: String,
        notificationFrequency: String,
        channels: List<String>,
    ): SavedSearchCreateResponse =
        withContext(ioDispatcher) {
            api.accountApi.saveSearch(
                SavedSearchParamsBody(
                    notificationFrequency,
                    searchParams,
                    savedSearchTitle,
                    channels,
                ),
            )
        }

    /**
     * Reads the DAO property on ioDispatcher; the result may be whatever the DAO returns,
     * including null.
     */
    open suspend fun getLastSavedSearch() = withContext(ioDispatcher) {
        return@withContext lastSearchDao.lastSavedSearch
    }

    /**
     * Single.create defers the DAO read until subscription and runs it on the subscribing thread;
     * an exception thrown inside reaches the subscriber through onError.
     */
    open fun retrieveSavedSearches(): Single<List<SPSavedSearch>> =
        Single.create { subscriber ->
            subscriber.onSuccess(this.savedSearchDao.allSavedSearches)
        }

    /**
     * The emitted 0 is a fixed value and does not come from the insert.
     */
    open fun addSavedSearch(savedSearch: SPSavedSearch): Single<Int> =
        Single.create { subscribe ->
            savedSearchDao.insert(savedSearch)
            subscribe.onSuccess(0)
        }

    /**
     * Defers fetchUpdatedSavedSearch, including its blocking refill and DAO update, until
     * subscription; anything it throws, such as the hidden-mapping !!, arrives through onError.
     */
    open fun fetchSavedSearch(searchId: Long): Single<SPSavedSearch> =
        Single.create { subscriber ->
            subscriber.onSuccess(fetchUpdatedSavedSearch(searchId))
        }

    /**
     * Emits the last search with its filters' hidden and checked flags restored, or completes
     * empty when the DAO returns null. Both mappings are read with !! here, so every filter id
     * must appear in both maps.
     */
    open fun getLastSearch(): Maybe<LastSearch> = Maybe.create { subscriber ->
        this.lastSearchDao.lastSearch?.let { lastSearch ->
            lastSearch.searchFilters.forEach {
                val hiddenValue = lastSearch.hiddenFilterMapping[it.filter.id]
                it.isHidden = hiddenValue!!
                it.isChecked = lastSearch.isCheckedMapping[it.filter.id]!!
            }
            subscriber.onSuccess(lastSearch)
            // Leaves the lambda so that onComplete is not also called after onSuccess.
            return@create
        }
        subscriber.onComplete()
    }

    open fun getSavedMapSearchesAmount(): Single<Int> = Single.create { subscribe ->
        subscribe.onSuccess(this.savedSearchDao.getCountSavedMapSearches())
    }

    open fun getSavedSearchCount() = Single.create<Int> { subscriber ->
        subscriber.onSuccess(savedSearchDao.savedSearchCount)
    }

    /**
     * Emits the DAO delete result as it is.
     */
    open fun deleteSavedSearch(searchId: Long): Single<Int> =
        Single.create { subscriber ->
            subscriber.onSuccess(
                savedSearchDao.deleteSavedSearchById(searchId),
            )
        }

    /**
     * Loads every stored custom location and looks for an equal id; an empty table gives false.
     */
    open fun isCustomLocationStored(customLocation: SPCreateCustomLocationModel): Single<Boolean> =
        Single.create { subscriber ->
            subscriber.onSuccess(
                customLocationDao.allCustomLocations.any { it.id == customLocation.id },
            )
        }

    /**
     * Two searches count as equal when their JSON serializations are identical as strings, so they
     * must match in every serialized field. With no match the Single fails with
     * NoSuchElementException.
     */
    open fun compareSearch(searchParams: SearchParametersBody): Single<SPSavedSearch> =
        Single.create { subscribe ->
            val allSavedSearches = savedSearchDao.allSavedSearches
            // this would convert the params into a string which we can compare
            val adapter: JsonAdapter<SearchParametersBody> = ApiProvider
                .provideMoshiAdapter(Brand.DAFT)
                .adapter(SearchParametersBody::class.java)
            // One adapter serializes both sides, so any difference in a serialized field,
            // including element order within a list, prevents a match.
            val searchParamsAsString = adapter.toJson(searchParams)
            // When several saved searches serialize identically, the first in DAO order wins.
            val matchedSearch = allSavedSearches.firstOrNull { savedSearch ->
                val savedSearchPramsAsString = adapter.toJson(savedSearch.searchParamsBody)
                searchParamsAsString == savedSearchPramsAsString
            }

            if (matchedSearch != null)
                subscribe.onSuccess(matchedSearch)
            else
                subscribe.onError(NoSuchElementException("No saved search matches these search parameters"))
        }
}
