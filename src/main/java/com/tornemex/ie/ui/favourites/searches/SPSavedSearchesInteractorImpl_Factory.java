/*
 * Creates a new SPSavedSearchesInteractorImpl on each get call from four sources: the repository
 * factory, a provider of the last-search DAO, an analytics interactor provider and a coroutine
 * context provider.
 */
package com.tornemex.ie.ui.favourites.searches;

import com.tornemex.ie.api.singleplatform.SPRepository;
import com.tornemex.ie.api.singleplatform.SPRepository_Factory;
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor;
import com.tornemex.ie.db.interfaces.LastSearchDao;

import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class SPSavedSearchesInteractorImpl_Factory implements Provider<SPSavedSearchesInteractorImpl> {
  public final SPRepository_Factory repositoryProvider;

  public final javax.inject.Provider<LastSearchDao> lastSearchDaoProvider;

  public final javax.inject.Provider<AnalyticsInteractor> analyticsInteractorProvider;

  public final javax.inject.Provider<CoroutineContext> coroutineContextProvider;

  public SPSavedSearchesInteractorImpl_Factory(SPRepository_Factory repositoryProvider,
      javax.inject.Provider<LastSearchDao> lastSearchDaoProvider,
      javax.inject.Provider<AnalyticsInteractor> analyticsInteractorProvider,
      javax.inject.Provider<CoroutineContext> coroutineContextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.lastSearchDaoProvider = lastSearchDaoProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public SPSavedSearchesInteractorImpl get() {
    // Only the repository result needs a cast; the other three arrive already typed through
    // javax.inject.Provider. Arguments follow the interactor's constructor: repository, DAO,
    // analytics, coroutine context. A failure in any provider stops the interactor from being
    // built.
    return new SPSavedSearchesInteractorImpl((SPRepository) repositoryProvider.get(), lastSearchDaoProvider.get(), analyticsInteractorProvider.get(), coroutineContextProvider.get());
  }
}
