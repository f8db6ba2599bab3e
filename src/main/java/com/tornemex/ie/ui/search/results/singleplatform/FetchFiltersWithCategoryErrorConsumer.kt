/*
 * An RxJava error Consumer that ignores the throwable and only calls the no-argument callback.
 */
package com.tornemex.ie.ui.search.results.singleplatform

import io.reactivex.rxjava3.functions.Consumer

internal class FetchFiltersWithCategoryErrorConsumer(private val errorCallback: () -> Unit): Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        errorCallback()
    }
}
