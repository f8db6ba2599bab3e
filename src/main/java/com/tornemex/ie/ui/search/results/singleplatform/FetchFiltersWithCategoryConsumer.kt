/*
 * Wraps a Kotlin callback as an RxJava Consumer, so each emitted filter response is passed
 * straight to it.
 */
package com.tornemex.ie.ui.search.results.singleplatform

import com.tornemex.ie.network.models.search.filters.FilterResponse
import io.reactivex.rxjava3.functions.Consumer

internal class FetchFiltersWithCategoryConsumer(private val callback: (FilterResponse) -> Unit): Consumer<FilterResponse> {
    override fun accept(filterResponse: FilterResponse) {
        callback(filterResponse)
    }
}
