/*
 * Builds a LogPermissionsEventsUseCase wired to a LogEventUseCase. First, get asks the stored
 * LogEventUseCase_Factory for a use case. It then creates the permissions use case with no
 * arguments and assigns that dependency to its field, so each call gives a new pair.
 */
package com.tornemex.ie.di.controller;

import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase;
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase_Factory;
import com.tornemex.ie.domain.usecase.analytics.permissions.LogPermissionsEventsUseCase;

import dagger.internal.Provider;

public final class DaftPermissionControllerModule_ProvideLogPermissionsEventsUseCaseFactory implements Provider {
  public final LogEventUseCase_Factory logEventUseCaseFactory;

  public DaftPermissionControllerModule_ProvideLogPermissionsEventsUseCaseFactory(DaftPermissionControllerModule daftPermissionControllerModule, LogEventUseCase_Factory logEventUseCase_Factory) {
    this.logEventUseCaseFactory = logEventUseCase_Factory;
  }

  @Override
  public final Object get() {
    LogEventUseCase logEventUseCase = (LogEventUseCase) this.logEventUseCaseFactory.get();
    LogPermissionsEventsUseCase logPermissionsEventsUseCase = new LogPermissionsEventsUseCase();
    // The dependency is set by assigning the field after construction rather than by passing it to
    // the constructor, so the object is fully wired only once get returns it.
    logPermissionsEventsUseCase.logEventUseCase = logEventUseCase;
    return logPermissionsEventsUseCase;
  }
}
