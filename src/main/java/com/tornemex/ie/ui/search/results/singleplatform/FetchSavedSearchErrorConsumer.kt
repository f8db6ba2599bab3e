/*
 * Handles a failed saved-search fetch. It records the error, shows a short failure toast on the
 * results activity and then finishes that activity.
 */
package com.tornemex.ie.ui.search.results.singleplatform

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.ui.search.results.SearchResultsActivity
import com.tornemex.ie.util.showShortToast
import io.reactivex.rxjava3.functions.Consumer

internal class FetchSavedSearchErrorConsumer(private val presenter: SPSearchResultsPresenterImpl):
        Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        CrashlyticsUtil.logErrorAndRecordException(throwable)
        val activity = presenter.view as SearchResultsActivity
        showShortToast(activity, R.string.fetch_save_search_failed)
        activity.finish()
    }
}
