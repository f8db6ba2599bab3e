/*
 * Supplies SavedAdsMasterFragment with the login state and the screen-view analytics pair;
 * loginState comes from DaftLoginManagerImpl.isLoggedIn, so any other DaftLoginManager throws
 * ClassCastException on construction.
 */
package com.tornemex.ie.ui.favourites.ads

import androidx.lifecycle.ViewModel
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase
import com.tornemex.ie.ui.login.DaftLoginManagerImpl
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager

class SavedAdsMasterViewModel constructor(
    daftLoginManager: DaftLoginManager,
    val logScreenViewEventsUseCase: LogScreenViewEventsUseCase,
    val screenViewEventParamsMapper: ScreenViewEventParamsMapper
) : ViewModel() {
    val loginState = (daftLoginManager as DaftLoginManagerImpl).isLoggedIn
}
