package com.tornemex.ie.ui.search.results.singleplatform.map

/**
 * What the map presenter asks of its screen.
 */
interface SPSearchResultMapView {
    fun showToast(messageRes: Int)
    fun showSaveSearchDialog(defaultName: String)
    fun showSavedIcon()
    fun updateSavedState(isSaved: Boolean)
    fun finishWithResult(searchResultsFiltered: Boolean)
}
