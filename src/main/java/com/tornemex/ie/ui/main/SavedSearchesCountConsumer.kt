/*
 * Second sync stage: takes the count from syncSavedSearches and, when it is positive, queries the
 * saved-search list for SavedSearchesListConsumer.
 */
package com.tornemex.ie.ui.main

import com.tornemex.ie.ui.main.homescreen.HomeScreenActivityInteractorImpl
import io.reactivex.rxjava3.functions.Consumer

/** Rx subscriber for retrieving number of saved searches */
internal class SavedSearchesCountConsumer(
    private val presenter: MainActivityPresenterImpl
): Consumer<Int> {

    /**
     * A count of zero or less ends the sync. The list subscription joins the presenter's
     * compositeDisposable, and its errors are only printed.
     */
    override fun accept(t: Int) {
        if (t > 0) {
            presenter.compositeDisposable.add(
                (presenter.homeScreenInteractor as HomeScreenActivityInteractorImpl).spRepository.retrieveSavedSearches()
                    .subscribeOn(presenter.ioScheduler)
                    .observeOn(presenter.mainThreadScheduler)
                    .subscribe(SavedSearchesListConsumer(presenter), Consumer<Throwable> { it.printStackTrace() })
            )
        }
    }
}
