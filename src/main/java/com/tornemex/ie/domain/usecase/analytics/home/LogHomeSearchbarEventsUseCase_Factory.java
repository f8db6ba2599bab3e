/*
 * Builds a new LogHomeSearchbarEventsUseCase on every get() call for Dagger. It fetches a
 * LogEventUseCase from the held factory and assigns it to the instance's field after construction,
 * rather than passing it to a constructor.
 */
package com.tornemex.ie.domain.usecase.analytics.home;

import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase;
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase_Factory;

import dagger.internal.Provider;

public final class LogHomeSearchbarEventsUseCase_Factory implements Provider<LogHomeSearchbarEventsUseCase> {
  public final LogEventUseCase_Factory logEventUseCaseProvider;

  public LogHomeSearchbarEventsUseCase_Factory(LogEventUseCase_Factory logEventUseCaseProvider) {
    this.logEventUseCaseProvider = logEventUseCaseProvider;
  }

  @Override
  public final LogHomeSearchbarEventsUseCase get() {
    LogEventUseCase logEventUseCase = (LogEventUseCase) logEventUseCaseProvider.get();
    LogHomeSearchbarEventsUseCase useCase = new LogHomeSearchbarEventsUseCase();
    // The dependency is assigned only after the no-argument constructor has run, so it is unset
    // inside that constructor.
    useCase.logEventUseCase = logEventUseCase;
    return useCase;
  }
}
