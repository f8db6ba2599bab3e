package com.tornemex.ie.ui.search.results.singleplatform.interfaces

/**
 * Declares no members; callers cast to SPSearchResultsInteractorImpl to reach the repository.
 */
interface SPSearchResultsInteractor
