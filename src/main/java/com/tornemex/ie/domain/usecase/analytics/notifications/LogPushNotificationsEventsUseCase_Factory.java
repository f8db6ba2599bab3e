/*
 * Dagger provider that creates a new LogPushNotificationsEventsUseCase on each get() call. It
 * obtains a LogEventUseCase from the held factory and hands it to the constructor.
 */
package com.tornemex.ie.domain.usecase.analytics.notifications;

import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase;
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase_Factory;

import dagger.internal.Provider;

public final class LogPushNotificationsEventsUseCase_Factory implements Provider<LogPushNotificationsEventsUseCase> {
  public final LogEventUseCase_Factory logEventUseCaseProvider;

  public LogPushNotificationsEventsUseCase_Factory(
      LogEventUseCase_Factory logEventUseCaseProvider) {
    this.logEventUseCaseProvider = logEventUseCaseProvider;
  }

  @Override
  public final LogPushNotificationsEventsUseCase get() {
    // The factory's result is cast to LogEventUseCase before being passed on, and a fresh use case
    // is built each call.
    LogEventUseCase logEventUseCase = (LogEventUseCase) logEventUseCaseProvider.get();
    return new LogPushNotificationsEventsUseCase(logEventUseCase);
  }
}
