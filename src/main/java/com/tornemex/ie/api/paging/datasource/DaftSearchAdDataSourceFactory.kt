/*
 * Builds a fresh DaftAdDataSource each time the paging library asks for one. Every instance gets
 * the same interactor, SearchManager, schedulers, context and saved-search callback, and is
 * announced on datasourceObservable.
 */
package com.tornemex.ie.api.paging.datasource

import android.content.Context

import androidx.paging.DataSource

import com.tornemex.ie.model.SPSavedSearch
import com.tornemex.ie.ui.search.create.main.SearchManager
import com.tornemex.ie.ui.search.results.singleplatform.interfaces.SPSearchResultsInteractor

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

class DaftSearchAdDataSourceFactory(var interactor: SPSearchResultsInteractor,
                                    private val searchManager: SearchManager,
                                    private val ioThread: Scheduler,
                                    private val dbThread: Scheduler,
                                    private val mainThread: Scheduler,
                                    private val context: Context,
                                    private val handleSavedSearchComparison: (SPSavedSearch) -> Unit) : DataSource.Factory<Int, Any>() {

    /**
     * PublishSubject delivers only to current subscribers, so an observer must subscribe before
     * create() runs or it misses that data source.
     */
    val datasourceObservable: Subject<DaftAdDataSource> = PublishSubject.create<DaftAdDataSource>()

    override fun create(): DataSource<Int, Any> {
        // Reads interactor at call time; because it is a var, a replacement affects only data
        // sources created afterward.
        val dataSource = DaftAdDataSource(interactor, searchManager, ioThread, dbThread, mainThread, context, handleSavedSearchComparison)
        datasourceObservable.onNext(dataSource)
        return dataSource
    }

}
