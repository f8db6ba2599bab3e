/*
 * Final sync stage: copies the received list and launches a coroutine on the presenter's main
 * dispatcher that syncs it through fetchSavedSearches.
 */
package com.tornemex.ie.ui.main

import com.tornemex.ie.model.SPSavedSearch
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Rx subscriber for retrieving list of saved searches */
internal class SavedSearchesListConsumer(
    private val presenter: MainActivityPresenterImpl
): Consumer<List<SPSavedSearch>> {

    override fun accept(t: List<SPSavedSearch>) {
        val list = t.toList()
        // The job is stored on the presenter and replaces any earlier job.
        presenter.savedSearchesJob = CoroutineScope(presenter.mainDispatcher).launch {
            presenter.fetchSavedSearches(list)
        }
    }
}
