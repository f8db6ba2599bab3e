/*
 * Rx error consumer for deleting a local saved search: casts the emitted value to a Throwable and
 * reports it to Crashlytics.
 */
package com.tornemex.ie.ui.search.results.singleplatform

import com.tornemex.daftlogger.utils.CrashlyticsUtil

import io.reactivex.rxjava3.functions.Consumer

internal class DeleteLocalSavedSearchErrorListener(private val presenter: SPSearchResultsPresenterImpl) : Consumer<Any> {
    override fun accept(t: Any) {
        val throwable = t as Throwable
        CrashlyticsUtil.recordException(throwable)
    }

}
