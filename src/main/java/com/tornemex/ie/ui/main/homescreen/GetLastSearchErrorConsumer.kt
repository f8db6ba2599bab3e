/*
 * Handles a failed last-search load: records the throwable with CrashlyticsUtil, then shows the
 * fragment's empty last-search state.
 */
package com.tornemex.ie.ui.main.homescreen

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import io.reactivex.rxjava3.functions.Consumer

internal class GetLastSearchErrorConsumer(
    private val presenter: HomeScreenPresenterImpl
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        CrashlyticsUtil.recordException(throwable)
        (presenter.view as HomeScreenFragment).showLastSearchEmpty()
    }
}
