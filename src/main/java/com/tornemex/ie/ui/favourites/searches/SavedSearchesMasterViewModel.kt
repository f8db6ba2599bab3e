/*
 * Chooses which saved-searches screen to show by turning the login state into a screen number.
 * Each change of isLoggedIn makes switchMap start a new liveData block. When logged in, that block
 * emits 1 at once. Otherwise it counts the searches kept on the device, and any failure falls back
 * to 3.
 */
package com.tornemex.ie.ui.favourites.searches

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase
import com.tornemex.ie.ui.favourites.searches.interfaces.SavedSearchesMasterInteractor
import com.tornemex.ie.ui.login.DaftLoginManagerImpl
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager
import com.tornemex.ie.util.SingleLiveEvent

class SavedSearchesMasterViewModel(
    daftLoginManager: DaftLoginManager,
    val interactor: SavedSearchesMasterInteractor,
    val logScreenViewEventsUseCase: LogScreenViewEventsUseCase,
    val screenViewEventParamsMapper: ScreenViewEventParamsMapper,
) : ViewModel() {

    val singleLiveEvent = SingleLiveEvent<Any>()

    // Emits 1 when logged in, 2 when local saved searches exist, 3 otherwise
    val screenToDisplay = (daftLoginManager as DaftLoginManagerImpl).isLoggedIn.switchMap { isLoggedIn ->
        liveData {
            if (isLoggedIn) {
                emit(1)
            } else {
                try {
                    val localSavedSearchesCount =
                        (interactor as SavedSearchesMasterInteractorImpl).getLocalSavedSearchesCount()
                    if (localSavedSearchesCount > 0) {
                        emit(2)
                    } else {
                        emit(3)
                    }
                } catch (e: Throwable) {
                    // Errors are only recorded, not rethrown, so observers always receive a screen
                    // number.
                    CrashlyticsUtil.recordException(e)
                    emit(3)
                }
            }
        }
    }
}
