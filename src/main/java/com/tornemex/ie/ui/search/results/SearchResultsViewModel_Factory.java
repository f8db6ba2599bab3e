/*
 * Creates a new SearchResultsViewModel on each get() call from seven providers: three pairs of
 * logging use case and parameter mapper, covering ad features, screen views and map events, plus
 * the search manager. The constructor only stores the providers, and the instances are requested
 * inside get(), so each comes from whatever scope its provider applies at that moment. The seven
 * get() calls follow the view model's constructor parameter order, and all seven run every time.
 */
package com.tornemex.ie.ui.search.results;

import com.tornemex.ie.domain.mapper.AdEventParamsMapper;
import com.tornemex.ie.domain.mapper.AdEventParamsMapper_Factory;
import com.tornemex.ie.domain.mapper.MapEventParamsMapper;
import com.tornemex.ie.domain.mapper.MapEventParamsMapper_Factory;
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper;
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper_Factory;
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdFeaturesEventsUseCase;
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdFeaturesEventsUseCase_Factory;
import com.tornemex.ie.domain.usecase.analytics.maps.LogMapEventsUseCase;
import com.tornemex.ie.domain.usecase.analytics.maps.LogMapEventsUseCase_Factory;
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase;
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase_Factory;
import com.tornemex.ie.ui.search.create.main.SearchManager;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchResultsViewModel_Factory implements Provider {
  public final LogAdFeaturesEventsUseCase_Factory logAdFeaturesEventsUseCaseProvider;

  public final AdEventParamsMapper_Factory adEventParamsMapperProvider;

  public final LogScreenViewEventsUseCase_Factory logScreenViewEventsUseCaseProvider;

  public final ScreenViewEventParamsMapper_Factory screenViewEventParamsMapperProvider;

  public final LogMapEventsUseCase_Factory logMapEventsUseCaseProvider;

  public final MapEventParamsMapper_Factory mapEventParamsMapperProvider;

  // This is the only dependency held through the plain javax.inject interface rather than a
  // concrete factory, so its type is checked only by the SearchManager cast in get().
  public final javax.inject.Provider searchManagerProvider;

  // Parameters are stored unchanged and not checked for null, so a null provider surfaces as a
  // NullPointerException on the first get() call.
  public SearchResultsViewModel_Factory(
      LogAdFeaturesEventsUseCase_Factory logAdFeaturesEventsUseCaseProvider,
      AdEventParamsMapper_Factory adEventParamsMapperProvider,
      LogScreenViewEventsUseCase_Factory logScreenViewEventsUseCaseProvider,
      ScreenViewEventParamsMapper_Factory screenViewEventParamsMapperProvider,
      LogMapEventsUseCase_Factory logMapEventsUseCaseProvider,
      MapEventParamsMapper_Factory mapEventParamsMapperProvider,
      javax.inject.Provider searchManagerProvider) {
    this.logAdFeaturesEventsUseCaseProvider = logAdFeaturesEventsUseCaseProvider;
    this.adEventParamsMapperProvider = adEventParamsMapperProvider;
    this.logScreenViewEventsUseCaseProvider = logScreenViewEventsUseCaseProvider;
    this.screenViewEventParamsMapperProvider = screenViewEventParamsMapperProvider;
    this.logMapEventsUseCaseProvider = logMapEventsUseCaseProvider;
    this.mapEventParamsMapperProvider = mapEventParamsMapperProvider;
    this.searchManagerProvider = searchManagerProvider;
  }

  @Override
  public final Object get() {
    // If any provider throws, no view model is returned, and the values already obtained from
    // earlier providers in this call are dropped.
    return new SearchResultsViewModel((LogAdFeaturesEventsUseCase) logAdFeaturesEventsUseCaseProvider.get(), (AdEventParamsMapper) adEventParamsMapperProvider.get(), (LogScreenViewEventsUseCase) logScreenViewEventsUseCaseProvider.get(), (ScreenViewEventParamsMapper) screenViewEventParamsMapperProvider.get(), (LogMapEventsUseCase) logMapEventsUseCaseProvider.get(), (MapEventParamsMapper) mapEventParamsMapperProvider.get(), (SearchManager) searchManagerProvider.get());
  }
}
