/*
 * Declares three search-result operations: a suspending save of the search with chosen contact
 * methods, which returns the create response directly, and two Rx Singles, one loading ads and one
 * mapping search parameters to an SPSavedSearch.
 */
package com.tornemex.ie.ui.search.results.singleplatform.interfaces

import com.tornemex.ie.model.SPSavedSearch
import com.tornemex.ie.network.models.search.SavedSearchCreateResponse
import com.tornemex.ie.network.models.search.SearchResponse
import com.tornemex.ie.network.models.search.parameters.SearchParametersBody
import io.reactivex.rxjava3.core.Single

interface SPSearchResultsInteractor {
    suspend fun saveSearchWithContactMethods(saveNameSearchName: String, emailChecked: Boolean, mobileChecked: Boolean): SavedSearchCreateResponse
    fun getAds(): Single<SearchResponse>
    fun compareSearch(searchParams: SearchParametersBody): Single<SPSavedSearch>
}
