/*
 * Handles a failed all-areas request by recording the throwable and setting the screen to
 * NetworkError for an IOException, or Error otherwise. The coroutine loads, by contrast, test for
 * HttpException.
 */
package com.tornemex.ie.ui.search.create.location

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.api.ScreenState
import io.reactivex.rxjava3.functions.Consumer
import java.io.IOException

class FetchAllAreasErrorConsumer(
    private val presenter: SPCreateSearchLocationPresenterImpl
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        CrashlyticsUtil.recordException(t)
        (presenter.view as LocationFilterActivity)
            .apply {
                if (t is IOException) {
                    setScreenState(ScreenState.NetworkError)
                } else {
                    setScreenState(ScreenState.Error)
                }
            }
    }
}
