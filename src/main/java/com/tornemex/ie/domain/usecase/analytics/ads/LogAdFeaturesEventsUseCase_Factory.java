/*
 * Builds a new LogAdFeaturesEventsUseCase on every get() call for Dagger. It fetches a
 * LogEventUseCase from the held factory and assigns it to the instance's field after construction,
 * rather than passing it to a constructor.
 */
package com.tornemex.ie.domain.usecase.analytics.ads;

import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase;
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase_Factory;

import dagger.internal.Provider;

public final class LogAdFeaturesEventsUseCase_Factory implements Provider<LogAdFeaturesEventsUseCase> {
  public final LogEventUseCase_Factory logEventUseCaseProvider;

  public LogAdFeaturesEventsUseCase_Factory(LogEventUseCase_Factory logEventUseCaseProvider) {
    this.logEventUseCaseProvider = logEventUseCaseProvider;
  }

  @Override
  public final LogAdFeaturesEventsUseCase get() {
    LogEventUseCase logEventUseCase = (LogEventUseCase) logEventUseCaseProvider.get();
    LogAdFeaturesEventsUseCase useCase = new LogAdFeaturesEventsUseCase();
    // The dependency is assigned only after the no-argument constructor has run, so it is unset
    // inside that constructor.
    useCase.logEventUseCase = logEventUseCase;
    return useCase;
  }
}
