/*
 * Injection provider that builds a HomeViewModel from four factories handed to its constructor.
 * Two are analytics use cases: one for home search-bar events and one for screen views. The other
 * two are the mappers that build the parameters for those events. The constructor only stores the
 * factories. Each call to get asks every factory for a value and passes the four values, in
 * constructor order, to a new HomeViewModel.
 */
package com.tornemex.ie.ui.main.homescreen;

import com.tornemex.ie.domain.mapper.HomeSearchbarEventParamsMapper;
import com.tornemex.ie.domain.mapper.HomeSearchbarEventParamsMapper_Factory;
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper;
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper_Factory;
import com.tornemex.ie.domain.usecase.analytics.home.LogHomeSearchbarEventsUseCase;
import com.tornemex.ie.domain.usecase.analytics.home.LogHomeSearchbarEventsUseCase_Factory;
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase;
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase_Factory;

import dagger.internal.Provider;

public final class HomeViewModel_Factory implements Provider {
  public final LogHomeSearchbarEventsUseCase_Factory logHomeSearchbarEventsUseCaseProvider;

  public final LogScreenViewEventsUseCase_Factory logScreenViewEventsUseCaseProvider;

  public final HomeSearchbarEventParamsMapper_Factory homeSearchbarEventParamsMapperProvider;

  public final ScreenViewEventParamsMapper_Factory screenViewEventParamsMapperProvider;

  public HomeViewModel_Factory(
      LogHomeSearchbarEventsUseCase_Factory logHomeSearchbarEventsUseCaseProvider,
      LogScreenViewEventsUseCase_Factory logScreenViewEventsUseCaseProvider,
      HomeSearchbarEventParamsMapper_Factory homeSearchbarEventParamsMapperProvider,
      ScreenViewEventParamsMapper_Factory screenViewEventParamsMapperProvider) {
    this.logHomeSearchbarEventsUseCaseProvider = logHomeSearchbarEventsUseCaseProvider;
    this.logScreenViewEventsUseCaseProvider = logScreenViewEventsUseCaseProvider;
    this.homeSearchbarEventParamsMapperProvider = homeSearchbarEventParamsMapperProvider;
    this.screenViewEventParamsMapperProvider = screenViewEventParamsMapperProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached, so each get yields a separate view model; a factory value of the wrong
    // type would throw ClassCastException at its cast.
    return new HomeViewModel(
        (LogHomeSearchbarEventsUseCase) logHomeSearchbarEventsUseCaseProvider.get(),
        (LogScreenViewEventsUseCase) logScreenViewEventsUseCaseProvider.get(),
        (HomeSearchbarEventParamsMapper) homeSearchbarEventParamsMapperProvider.get(),
        (ScreenViewEventParamsMapper) screenViewEventParamsMapperProvider.get());
  }
}
