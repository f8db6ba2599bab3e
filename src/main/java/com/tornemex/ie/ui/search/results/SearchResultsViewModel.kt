/*
 * Holds the search results screen's dependencies as public properties and defines no behaviour of
 * its own. It carries analytics use cases for ad features, screen views and map events, each
 * paired with a mapper that builds that event's parameters, plus a SearchManager.
 */
package com.tornemex.ie.ui.search.results

import androidx.lifecycle.ViewModel

import com.tornemex.ie.domain.mapper.AdEventParamsMapper
import com.tornemex.ie.domain.mapper.MapEventParamsMapper
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdFeaturesEventsUseCase
import com.tornemex.ie.domain.usecase.analytics.maps.LogMapEventsUseCase
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase
import com.tornemex.ie.ui.search.create.main.SearchManager

class SearchResultsViewModel(
    val logAdFeaturesEventsUseCase: LogAdFeaturesEventsUseCase,
    val adEventParamsMapper: AdEventParamsMapper,
    val logScreenViewEventsUseCase: LogScreenViewEventsUseCase,
    val screenViewEventParamsMapper: ScreenViewEventParamsMapper,
    val logMapEventsUseCase: LogMapEventsUseCase,
    val mapEventParamsMapper: MapEventParamsMapper,
    val searchManager: SearchManager
) : ViewModel()
