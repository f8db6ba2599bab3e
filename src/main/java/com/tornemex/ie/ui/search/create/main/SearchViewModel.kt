/*
 * A ViewModel that only exposes two constructor dependencies as public properties and defines no
 * behaviour of its own.
 */
package com.tornemex.ie.ui.search.create.main

import androidx.lifecycle.ViewModel
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase

class SearchViewModel(
    val logScreenViewEventsUseCase: LogScreenViewEventsUseCase,
    val screenViewEventParamsMapper: ScreenViewEventParamsMapper
) : ViewModel()
