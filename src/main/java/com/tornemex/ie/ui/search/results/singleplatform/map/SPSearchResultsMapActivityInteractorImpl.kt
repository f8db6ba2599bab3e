/*
 * Builds and keeps the search parameters the map screen queries with, and saves the current search
 * as an alert. On construction it builds the parameters from the search manager's request body,
 * creating that body first if absent, and captures the saved-search location and radius.
 * saveSearchAlert turns the contact flags into a list and a notification option, tracks the event
 * and passes everything to the repository.
 */
package com.tornemex.ie.ui.search.results.singleplatform.map

import com.tornemex.ie.api.searchapi.request.model.SPRadius
import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.model.SPSavedSearchLocation
import com.tornemex.ie.network.models.search.parameters.Paging
import com.tornemex.ie.network.models.search.parameters.SearchParametersBody
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager
import com.tornemex.ie.ui.search.create.main.SearchManager

class SPSearchResultsMapActivityInteractorImpl(
    internal val spRepository: SPRepository,
    val loginManager: DaftLoginManager,
    private val analyticsInteractor: AnalyticsInteractor,
    val searchManager: SearchManager
) : SPSearchResultsMapActivityInteractor {


    internal lateinit var searchParametersToUse: SearchParametersBody
    /**
     * Counts the filter, and-filter and range entries in the request; terms, section and geo
     * filter are not counted. For example, 2 filters, 1 and-filter and no ranges give 3.
     */
    internal var filterCount: Int = 0
    internal val savedSearchLocation: SPSavedSearchLocation
    internal val radius: SPRadius

    init {
        buildSearchParameters()
        savedSearchLocation = searchManager.toSavedSearchLocation()
        radius = searchManager.radius
    }

    fun buildSearchParameters() {
        with(
            searchManager
        ) {
            if (requestBody == null) buildRequest()
            with(requestBody!!) {
                // Copies only the non-null parts of the request body, then always asks for the
                // first page of 50 results with the request's sort.
                searchParametersToUse = SearchParametersBody.Builder()
                    .apply {
                        andFilters?.let {
                            andFilters(it)
                        }

                        section?.let {
                            section(it)
                        }

                        filters?.let {
                            filters(it)
                        }

                        ranges?.let {
                            ranges(it)
                        }

                        terms?.let {
                            terms(it)
                        }

                        geoFilter?.let {
                            geoFilter(it)
                        }

                        paging(Paging(0, 50))
                        sortBy(sort)
                    }
                    .build()

                filterCount = (filters?.size ?: 0) +
                        (andFilters?.size ?: 0) +
                        (ranges?.size ?: 0)
            }
        }
    }

    suspend fun saveSearchAlert(
        name: String,
        useSearchParametersToUse: Boolean,
        emailContact: Boolean,
        mobileContact: Boolean
    ) = run {

        val contactTypeList = mutableListOf<String>()
        if (emailContact) {
            contactTypeList.add("email")
        }
        if (mobileContact) {
            contactTypeList.add("mobile")
        }
        (analyticsInteractor as AnalyticsInteractorImpl).trackSavedSearchCreated(emailContact, mobileContact)
        // When false, uses the search manager's current request body, which must be non-null,
        // instead of the built copy with first-page paging.
        val searchParameters =
            if (useSearchParametersToUse) searchParametersToUse else searchManager.requestBody!!


        // For example, email alone gives [email] and INSTANT, while neither flag gives an empty
        // list and NONE.
        val notificationOption = if (contactTypeList.isNotEmpty()) {
            "INSTANT"
        } else {
            "NONE"
        }
        spRepository
            .saveSearch(
                searchParameters,
                name,
                notificationOption,
                contactTypeList
            )
    }

}
