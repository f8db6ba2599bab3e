/*
 * Injection provider that builds a MyAdsViewModel from a screen-view logging use case and its
 * event-parameter mapper, both obtained from the two factories given to the constructor.
 */
package com.tornemex.ie.ui.myadverts;

import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper;
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper_Factory;
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase;
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase_Factory;

import dagger.internal.Provider;

public final class MyAdsViewModel_Factory implements Provider {

  public final LogScreenViewEventsUseCase_Factory logScreenViewEventsUseCaseFactory;

  public final ScreenViewEventParamsMapper_Factory screenViewEventParamsMapperFactory;

  public MyAdsViewModel_Factory(
      LogScreenViewEventsUseCase_Factory logScreenViewEventsUseCaseFactory,
      ScreenViewEventParamsMapper_Factory screenViewEventParamsMapperFactory) {
    this.logScreenViewEventsUseCaseFactory = logScreenViewEventsUseCaseFactory;
    this.screenViewEventParamsMapperFactory = screenViewEventParamsMapperFactory;
  }

  @Override
  public Object get() {
    // Each call asks both factories again and returns a new view model; nothing is kept between
    // calls.
    return new MyAdsViewModel(
        (LogScreenViewEventsUseCase) logScreenViewEventsUseCaseFactory.get(),
        (ScreenViewEventParamsMapper) screenViewEventParamsMapperFactory.get());
  }
}
