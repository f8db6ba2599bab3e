package com.tornemex.ie.ui.main.homescreen

import androidx.lifecycle.ViewModel
import com.tornemex.ie.domain.mapper.HomeSearchbarEventParamsMapper
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper
import com.tornemex.ie.domain.model.HomeSearchbarEventParams
import com.tornemex.ie.domain.usecase.analytics.home.LogHomeSearchbarEventsUseCase
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase

/** Home tab analytics: the screen view and the category tab picked in the search bar. */
class HomeViewModel internal constructor(
    internal val logHomeSearchbarEventsUseCase: LogHomeSearchbarEventsUseCase,
    val logScreenViewEventsUseCase: LogScreenViewEventsUseCase,
    val homeSearchbarEventParamsMapper: HomeSearchbarEventParamsMapper,
    val screenViewEventParamsMapper: ScreenViewEventParamsMapper,
) : ViewModel() {

    /** Logs the pick of [tab], one of the [HomeTab] values, as the search bar's event action. */
    fun selectTab(tab: String) {
        val params = screenViewEventParamsMapper.createParams()
        logHomeSearchbarEventsUseCase.logSearchbarEvent(
            tab, HomeSearchbarEventParams(params.userId, "homepage", params.userLoginStatus)
        )
    }
}
