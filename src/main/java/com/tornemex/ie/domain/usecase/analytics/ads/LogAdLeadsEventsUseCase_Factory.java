/*
 * Dagger provider that, on every get(), fetches a LogEventUseCase from its factory and a
 * TableauAnalytics from its provider. It then hands both to a new LogAdLeadsEventsUseCase through
 * the constructor, with no caching between calls.
 */
package com.tornemex.ie.domain.usecase.analytics.ads;

import com.tornemex.ie.core.analytics.tableau.TableauAnalytics;
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase;
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase_Factory;

import dagger.internal.Provider;

public final class LogAdLeadsEventsUseCase_Factory implements Provider<LogAdLeadsEventsUseCase> {
  public final LogEventUseCase_Factory logEventUseCaseProvider;

  public final javax.inject.Provider<TableauAnalytics> tableauAnalyticsProvider;

  public LogAdLeadsEventsUseCase_Factory(LogEventUseCase_Factory logEventUseCaseProvider,
      javax.inject.Provider<TableauAnalytics> tableauAnalyticsProvider) {
    this.logEventUseCaseProvider = logEventUseCaseProvider;
    this.tableauAnalyticsProvider = tableauAnalyticsProvider;
  }

  @Override
  public final LogAdLeadsEventsUseCase get() {
    LogEventUseCase logEventUseCase = (LogEventUseCase) logEventUseCaseProvider.get();
    // Dependencies are resolved in a fixed order: the log use case first, then the analytics
    // instance.
    TableauAnalytics tableauAnalytics = tableauAnalyticsProvider.get();
    return new LogAdLeadsEventsUseCase(logEventUseCase, tableauAnalytics);
  }
}
