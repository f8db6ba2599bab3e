/*
 * Returns a new SearchResultsMapViewModel on each get() call, built from the map-event logging use
 * case, the map-event parameter mapper and the search manager, requested from their providers in
 * that order.
 */
package com.tornemex.ie.ui.search.results.singleplatform.map;

import com.tornemex.ie.domain.mapper.MapEventParamsMapper;
import com.tornemex.ie.domain.mapper.MapEventParamsMapper_Factory;
import com.tornemex.ie.domain.usecase.analytics.maps.LogMapEventsUseCase;
import com.tornemex.ie.domain.usecase.analytics.maps.LogMapEventsUseCase_Factory;
import com.tornemex.ie.ui.search.create.main.SearchManager;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchResultsMapViewModel_Factory implements Provider {
  public final LogMapEventsUseCase_Factory logMapEventsUseCaseProvider;

  public final MapEventParamsMapper_Factory mapEventParamsMapperProvider;

  // Kept as the raw javax.inject interface, so its value is only checked by the SearchManager cast
  // in get(), where a mismatch throws ClassCastException.
  public final javax.inject.Provider searchManagerProvider;

  public SearchResultsMapViewModel_Factory(
      LogMapEventsUseCase_Factory logMapEventsUseCaseProvider,
      MapEventParamsMapper_Factory mapEventParamsMapperProvider,
      javax.inject.Provider searchManagerProvider) {
    this.logMapEventsUseCaseProvider = logMapEventsUseCaseProvider;
    this.mapEventParamsMapperProvider = mapEventParamsMapperProvider;
    this.searchManagerProvider = searchManagerProvider;
  }

  @Override
  public final Object get() {
    return new SearchResultsMapViewModel((LogMapEventsUseCase) logMapEventsUseCaseProvider.get(), (MapEventParamsMapper) mapEventParamsMapperProvider.get(), (SearchManager) searchManagerProvider.get());
  }
}
