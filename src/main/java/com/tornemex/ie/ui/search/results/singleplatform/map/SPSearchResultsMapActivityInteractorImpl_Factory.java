/*
 * Returns a new SPSearchResultsMapActivityInteractorImpl on each get() call. It takes the
 * repository from its concrete factory and the login manager, analytics interactor and search
 * manager from plain javax.inject providers. Nothing is cached, and the providers are queried in
 * the interactor's constructor order.
 */
package com.tornemex.ie.ui.search.results.singleplatform.map;

import com.tornemex.ie.api.singleplatform.SPRepository;
import com.tornemex.ie.api.singleplatform.SPRepository_Factory;
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor;
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager;
import com.tornemex.ie.ui.search.create.main.SearchManager;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SPSearchResultsMapActivityInteractorImpl_Factory implements Provider {
  public final SPRepository_Factory spRepositoryProvider;

  // The three javax.inject providers are untyped, so a provider of the wrong type only fails at
  // the casts in get(), with ClassCastException.
  public final javax.inject.Provider loginManagerProvider;

  public final javax.inject.Provider analyticsInteractorProvider;

  public final javax.inject.Provider searchManagerProvider;

  public SPSearchResultsMapActivityInteractorImpl_Factory(
      SPRepository_Factory spRepositoryProvider,
      javax.inject.Provider loginManagerProvider,
      javax.inject.Provider analyticsInteractorProvider,
      javax.inject.Provider searchManagerProvider) {
    this.spRepositoryProvider = spRepositoryProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    this.searchManagerProvider = searchManagerProvider;
  }

  @Override
  public final Object get() {
    return new SPSearchResultsMapActivityInteractorImpl((SPRepository) spRepositoryProvider.get(), (DaftLoginManager) loginManagerProvider.get(), (AnalyticsInteractor) analyticsInteractorProvider.get(), (SearchManager) searchManagerProvider.get());
  }
}
