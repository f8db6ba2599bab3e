package com.tornemex.ie.ui.search.results.singleplatform.map

import androidx.lifecycle.ViewModel

import com.tornemex.ie.domain.mapper.MapEventParamsMapper
import com.tornemex.ie.domain.usecase.analytics.maps.LogMapEventsUseCase
import com.tornemex.ie.ui.search.create.main.SearchManager

/**
 * Holds the map-event use case, mapper and search manager for the map screen.
 */
class SearchResultsMapViewModel(
    val logMapEventsUseCase: LogMapEventsUseCase,
    val mapEventParamsMapper: MapEventParamsMapper,
    val searchManager: SearchManager
) : ViewModel()
