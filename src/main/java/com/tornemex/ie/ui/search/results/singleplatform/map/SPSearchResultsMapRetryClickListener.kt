package com.tornemex.ie.ui.search.results.singleplatform.map

import android.view.View

internal class SPSearchResultsMapRetryClickListener(
    private val activity: SPSearchResultsMapActivity
) : View.OnClickListener {

    /**
     * Shows loading and hides the error before refetching with the current searchParametersToUse.
     */
    override fun onClick(view: View) {
        activity
            .presenter
            .run {
                this as SPSearchResultsMapActivityPresenterImpl
                (this.view as SPSearchResultsMapActivity).run {
                    showLoading()
                    hideError()
                }
                with(interactor as SPSearchResultsMapActivityInteractorImpl) {
                    // Fetches on ioScheduler and delivers on mainScheduler; the subscription joins
                    // disposables so it is disposed with them.
                    spRepository
                        .getAds(searchParametersToUse)
                        .subscribeOn(ioScheduler)
                        .observeOn(mainScheduler)
                        .subscribe(
                            { onRetrySuccess(it) },
                            { onRetryFailure(it) }
                        )
                        .let { disposables.add(it) }
                }
            }
    }
}
