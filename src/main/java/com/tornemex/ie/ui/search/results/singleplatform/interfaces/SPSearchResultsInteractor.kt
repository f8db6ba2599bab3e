package com.tornemex.ie.ui.search.results.singleplatform.interfaces

interface SPSearchResultsInteractor {
    suspend fun saveSearchWithContactMethods(saveNameSearchName: String, emailChecked: Boolean, mobileChecked: Boolean): Result<Unit>
}
