/*
 * Builds a new LogMapEventsUseCase on every get() call for Dagger. It fetches a LogEventUseCase
 * from the held factory and assigns it to the instance's field after construction, rather than
 * passing it to a constructor.
 */
package com.tornemex.ie.domain.usecase.analytics.maps;

import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase;
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase_Factory;

import dagger.internal.Provider;

public final class LogMapEventsUseCase_Factory implements Provider<LogMapEventsUseCase> {
  public final LogEventUseCase_Factory logEventUseCaseProvider;

  public LogMapEventsUseCase_Factory(LogEventUseCase_Factory logEventUseCaseProvider) {
    this.logEventUseCaseProvider = logEventUseCaseProvider;
  }

  @Override
  public final LogMapEventsUseCase get() {
    LogEventUseCase logEventUseCase = (LogEventUseCase) logEventUseCaseProvider.get();
    LogMapEventsUseCase useCase = new LogMapEventsUseCase();
    // The dependency is assigned only after the no-argument constructor has run.
    useCase.logEventUseCase = logEventUseCase;
    return useCase;
  }
}
