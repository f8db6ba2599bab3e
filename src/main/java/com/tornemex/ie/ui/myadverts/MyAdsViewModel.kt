/*
 * Carries the screen-view logging use case and its params mapper for MyAdsMasterFragment's
 * onResume; it holds no state or logic of its own.
 */
package com.tornemex.ie.ui.myadverts

import androidx.lifecycle.ViewModel
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase

class MyAdsViewModel(
    val logScreenViewEventsUseCase: LogScreenViewEventsUseCase,
    val screenViewEventParamsMapper: ScreenViewEventParamsMapper,
) : ViewModel()
