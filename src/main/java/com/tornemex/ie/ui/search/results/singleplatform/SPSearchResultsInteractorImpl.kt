package com.tornemex.ie.ui.search.results.singleplatform

import android.content.Context
import com.tornemex.ie.api.singleplatform.SPRepository
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.model.SPSavedSearch
import com.tornemex.ie.network.models.search.SavedSearchCreateResponse
import com.tornemex.ie.network.models.search.SearchResponse
import com.tornemex.ie.network.models.search.parameters.SearchParametersBody
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager
import com.tornemex.ie.ui.search.create.main.SearchManager
import com.tornemex.ie.ui.search.results.singleplatform.interfaces.SPSearchResultsInteractor
import io.reactivex.rxjava3.core.Single

/**
 * Delegates each search-results call to spRepository, so it holds no state of its own;
 * saveSearchWithContactMethods and getAds read searchManager.requestBody, which must already be
 * set before either call, or the non-null assertion throws NullPointerException.
 */
class SPSearchResultsInteractorImpl(
    val context: Context,
    val spRepository: SPRepository,
    val analyticsInteractor: AnalyticsInteractor,
    private val searchManager: SearchManager,
    val loginManager: DaftLoginManager
) : SPSearchResultsInteractor {
    /**
     * The analytics event is recorded before the repository call, so it is tracked even when
     * saving then fails or throws.
     */
    override suspend fun saveSearchWithContactMethods(
        saveNameSearchName: String,
        emailChecked: Boolean,
        mobileChecked: Boolean
    ): SavedSearchCreateResponse {
        // Email is always added before mobile: both checked gives ["email", "mobile"] with
        // "INSTANT", and neither gives an empty list with "NONE".
        val contactMethods = mutableListOf<String>()
        if (emailChecked) contactMethods.add("email")
        if (mobileChecked) contactMethods.add("mobile")
        (analyticsInteractor as AnalyticsInteractorImpl).trackSavedSearchCreated(emailChecked, mobileChecked)
        return spRepository.saveSearch(
            searchManager.requestBody!!,
            saveNameSearchName,
            // Alerts are sent instantly only when at least one contact method is chosen
            if (contactMethods.isNotEmpty()) "INSTANT" else "NONE",
            contactMethods
        )
    }

    // The request the search manager built last (DaftAdDataSource rebuilds it before each page).
    override fun getAds(): Single<SearchResponse> = spRepository.getAds(searchManager.requestBody!!)

    /**
     * Unlike the other two calls, this sends the caller's parameters as given rather than the
     * search manager's request body.
     */
    override fun compareSearch(searchParams: SearchParametersBody): Single<SPSavedSearch> =
        spRepository.compareSearch(searchParams)
}
