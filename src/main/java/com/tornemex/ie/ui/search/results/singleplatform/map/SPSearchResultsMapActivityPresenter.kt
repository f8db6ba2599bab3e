package com.tornemex.ie.ui.search.results.singleplatform.map

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The state the map screen reads and sets; other calls cast to SPSearchResultsMapActivityPresenterImpl.
 */
interface SPSearchResultsMapActivityPresenter {
    fun applySavedSearchLocation()
    var isAdSaved: Boolean?
    var totalResults: Int?
    var savedAdId: Int?
    var mapMoves: Boolean?
    var adCount: Int?
    val disposables: CompositeDisposable
    /** Set after filters are applied, so the next camera move reloads the results. */
    var reloadMap: Boolean
    var includeSimilarAds: Boolean
}
