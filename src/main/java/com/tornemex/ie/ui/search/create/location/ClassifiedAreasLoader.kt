/*
 * Suspending load of the classified areas. It asks the interactor's repository for them and hands
 * the response to showClassifiedAreas. On failure it records the exception and sets NetworkError
 * for an HttpException, or Error for anything else.
 */
package com.tornemex.ie.ui.search.create.location

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.api.ScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import retrofit2.HttpException

suspend fun CoroutineScope.loadClassifiedAreas(
    presenter: SPCreateSearchLocationPresenterImpl
) {
    try {
        val response = (presenter.interactor as SPCreateSearchLocationInteractorImpl).spRepository.getClassifiedAreas()
        // If the job was cancelled while the request ran, this throws and no result reaches the
        // screen.
        ensureActive()
        presenter.showClassifiedAreas(response)
    } catch (e: Exception) {
        // Cancellation reaches this catch as an exception, so this check rethrows it before
        // anything is recorded or the screen state changes.
        ensureActive()
        CrashlyticsUtil.recordException(e)
        if (e is HttpException) {
            (presenter.view as LocationFilterActivity).setScreenState(ScreenState.NetworkError)
        } else {
            (presenter.view as LocationFilterActivity).setScreenState(ScreenState.Error)
        }
    }
}
