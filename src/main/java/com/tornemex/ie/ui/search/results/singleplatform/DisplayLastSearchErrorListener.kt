/*
 * Rx error consumer for loading the last search: it reports the Throwable to Crashlytics, shows a
 * no-last-search toast and finishes the results activity instead of leaving it without results.
 */
package com.tornemex.ie.ui.search.results.singleplatform

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.ui.search.results.SearchResultsActivity
import com.tornemex.ie.util.showShortToast

import io.reactivex.rxjava3.functions.Consumer

internal class DisplayLastSearchErrorListener(private val presenter: SPSearchResultsPresenterImpl) : Consumer<Any> {
    override fun accept(t: Any) {
        val throwable = t as Throwable
        CrashlyticsUtil.recordException(throwable)
        with(presenter.view as SearchResultsActivity) {
            showShortToast(this, R.string.no_last_search_found)
            finish()
        }
    }

}
