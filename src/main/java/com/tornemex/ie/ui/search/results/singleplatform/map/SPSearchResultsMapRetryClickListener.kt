/*
 * Handles a tap on the map screen's retry control. It shows loading, hides the no-results state
 * and runs the ad search again with the interactor's prepared parameters, sending the result to
 * showSearchResults or onSearchFailed.
 */
package com.tornemex.ie.ui.search.results.singleplatform.map

import android.view.View

internal class SPSearchResultsMapRetryClickListener(
    private val activity: SPSearchResultsMapActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity
            .presenter
            .run {
                // Smart-casts the presenter so the view, interactor and disposables of its
                // implementation are reachable; any other presenter type throws.
                this as SPSearchResultsMapActivityPresenterImpl
                (this.view as SPSearchResultsMapActivity).run {
                    showLoading()
                    hideNoResults()
                }
                with(interactor as SPSearchResultsMapActivityInteractorImpl) {
                    // Fetches on ioThread and delivers on mainThread; the subscription joins
                    // disposables so it is disposed with them.
                    spRepository
                        .getAds(searchParametersToUse)
                        .subscribeOn(ioThread)
                        .observeOn(mainThread)
                        .subscribe(
                            { showSearchResults(it) },
                            { onSearchFailed(it) }
                        )
                        .let { disposables.add(it) }
                }
            }
    }
}
