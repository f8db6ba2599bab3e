package com.tornemex.ie.ui.search.results.singleplatform

import com.tornemex.ie.api.paging.datasource.DaftAdDataSource
import com.tornemex.ie.ui.search.results.SearchResultsActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * Keeps the data source on the presenter and binds the view to it. The toolbar follows
 * toolBarCountObservable, and search state follows screenStateObservable.
 */
class OnActivityCreateDataSourceConsumer(private val presenter: SPSearchResultsPresenterImpl): Consumer<DaftAdDataSource> {
    override fun accept(dataSource: DaftAdDataSource) {
        presenter.adDataSource = dataSource
        val screenStateObservable = dataSource.screenStateObservable
        val view = presenter.view as SearchResultsActivity
        with(view) {
            observeToolbarState(dataSource.toolBarCountObservable)
            observeSearchState(screenStateObservable)
        }
    }
}
