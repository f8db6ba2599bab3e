/*
 * Supplies a new SPSavedSearchPresenterImpl on each get call, drawing view, context, interactor,
 * search manager and coroutine context from the providers stored at construction. All five are
 * typed providers, so no casts are needed. Each call asks every provider again, so whether
 * instances are reused is up to the providers themselves.
 */
package com.tornemex.ie.ui.favourites.searches;

import android.content.Context;

import com.tornemex.ie.ui.favourites.searches.interfaces.SPSavedSearchView;
import com.tornemex.ie.ui.favourites.searches.interfaces.SPSavedSearchesInteractor;
import com.tornemex.ie.ui.search.create.main.SearchManager;

import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class SPSavedSearchPresenterImpl_Factory implements Provider<SPSavedSearchPresenterImpl> {
  public final javax.inject.Provider<SPSavedSearchView> viewProvider;

  public final javax.inject.Provider<Context> contextProvider;

  public final Provider<SPSavedSearchesInteractor> interactorProvider;

  public final javax.inject.Provider<SearchManager> searchManagerProvider;

  public final javax.inject.Provider<CoroutineContext> coroutineContextProvider;

  public SPSavedSearchPresenterImpl_Factory(javax.inject.Provider<SPSavedSearchView> viewProvider,
      javax.inject.Provider<Context> contextProvider, Provider<SPSavedSearchesInteractor> interactorProvider,
      javax.inject.Provider<SearchManager> searchManagerProvider,
      javax.inject.Provider<CoroutineContext> coroutineContextProvider) {
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.interactorProvider = interactorProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public SPSavedSearchPresenterImpl get() {
    // Unlike the notification-center presenter factories, the view comes before the context here,
    // matching this presenter's constructor; keep that order if the constructor changes.
    return new SPSavedSearchPresenterImpl(viewProvider.get(), contextProvider.get(), interactorProvider.get(), searchManagerProvider.get(), coroutineContextProvider.get());
  }
}
