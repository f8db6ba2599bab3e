/*
 * Builds a new saved-search notification-center interactor on every get call from a repository
 * factory, a context provider and an analytics interactor provider.
 */
package com.tornemex.ie.ui.favourites.searches;

import android.content.Context;

import com.tornemex.ie.api.singleplatform.SPRepository;
import com.tornemex.ie.api.singleplatform.SPRepository_Factory;
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor;

import dagger.internal.Provider;

public final class SPSavedSearchNotificationCenterInteractorImpl_Factory implements Provider<SPSavedSearchNotificationCenterInteractorImpl> {
  public final SPRepository_Factory repositoryProvider;

  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<AnalyticsInteractor> analyticsInteractorProvider;

  public SPSavedSearchNotificationCenterInteractorImpl_Factory(
      SPRepository_Factory repositoryProvider, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AnalyticsInteractor> analyticsInteractorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
  }

  @Override
  public SPSavedSearchNotificationCenterInteractorImpl get() {
    // The constructor takes context first and repository second. That is the reverse of the order
    // used by this factory's own constructor and fields, so the two lists must not be matched by
    // position. The repository result is cast to SPRepository.
    return new SPSavedSearchNotificationCenterInteractorImpl(contextProvider.get(), (SPRepository) repositoryProvider.get(), analyticsInteractorProvider.get());
  }
}
