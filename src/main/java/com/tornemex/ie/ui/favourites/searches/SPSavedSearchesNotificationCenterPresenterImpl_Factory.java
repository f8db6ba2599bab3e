/*
 * Builds a new saved-searches notification-center presenter on every get call from five providers:
 * context, view, interactor, search manager and coroutine context. It mirrors the ads
 * notification-center presenter factory and uses the same view type. It takes a saved-search
 * notification interactor instead, and no analytics use case or mapper.
 */
package com.tornemex.ie.ui.favourites.searches;

import android.content.Context;

import com.tornemex.ie.ui.favourites.searches.interfaces.SPSavedContentNotificationCenterView;
import com.tornemex.ie.ui.favourites.searches.interfaces.SPSavedSearchNotificationInteractor;
import com.tornemex.ie.ui.search.create.main.SearchManager;

import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class SPSavedSearchesNotificationCenterPresenterImpl_Factory implements Provider<SPSavedSearchesNotificationCenterPresenterImpl> {
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<SPSavedContentNotificationCenterView> viewProvider;

  /**
   * The interactor arrives through a dagger.internal.Provider while the other four use
   * javax.inject.Provider; both expose get, so the build step treats them alike.
   */
  public final Provider<SPSavedSearchNotificationInteractor> interactorProvider;

  public final javax.inject.Provider<SearchManager> searchManagerProvider;

  public final javax.inject.Provider<CoroutineContext> coroutineContextProvider;

  public SPSavedSearchesNotificationCenterPresenterImpl_Factory(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SPSavedContentNotificationCenterView> viewProvider,
      Provider<SPSavedSearchNotificationInteractor> interactorProvider,
      javax.inject.Provider<SearchManager> searchManagerProvider,
      javax.inject.Provider<CoroutineContext> coroutineContextProvider) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public SPSavedSearchesNotificationCenterPresenterImpl get() {
    // Each provider is queried once per call, in the constructor's order, with context ahead of
    // view.
    return new SPSavedSearchesNotificationCenterPresenterImpl(contextProvider.get(), viewProvider.get(), interactorProvider.get(), searchManagerProvider.get(), coroutineContextProvider.get());
  }
}
