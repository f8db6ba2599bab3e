/*
 * Dagger provider that, on each get(), takes an Android Context from the injected provider and
 * passes it to a new LogScreenViewEventsUseCase.
 */
package com.tornemex.ie.domain.usecase.analytics.screens;

import android.content.Context;

import dagger.internal.Provider;

public final class LogScreenViewEventsUseCase_Factory implements Provider<LogScreenViewEventsUseCase> {
  public final javax.inject.Provider<Context> contextProvider;

  public LogScreenViewEventsUseCase_Factory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final LogScreenViewEventsUseCase get() {
    Context context = contextProvider.get();
    return new LogScreenViewEventsUseCase(context);
  }
}
