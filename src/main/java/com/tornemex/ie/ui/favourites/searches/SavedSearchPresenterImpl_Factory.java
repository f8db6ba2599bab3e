/*
 * Produces a new SavedSearchPresenterImpl on every get call from a context provider, a view
 * provider and the repository factory. The repository result is cast to SPRepository before being
 * passed on. Arguments go in the order context, view, repository, which is also the order the
 * fields are stored in.
 */
package com.tornemex.ie.ui.favourites.searches;

import android.content.Context;

import com.tornemex.ie.api.singleplatform.SPRepository;
import com.tornemex.ie.api.singleplatform.SPRepository_Factory;
import com.tornemex.ie.ui.favourites.searches.interfaces.SavedSearchView;

import dagger.internal.Provider;

public final class SavedSearchPresenterImpl_Factory implements Provider<SavedSearchPresenterImpl> {
  public final javax.inject.Provider<Context> contextProvider;

  public final Provider<SavedSearchView> viewProvider;

  public final SPRepository_Factory repositoryProvider;

  public SavedSearchPresenterImpl_Factory(javax.inject.Provider<Context> contextProvider,
      Provider<SavedSearchView> viewProvider, SPRepository_Factory repositoryProvider) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SavedSearchPresenterImpl get() {
    return new SavedSearchPresenterImpl(contextProvider.get(), viewProvider.get(), (SPRepository) repositoryProvider.get());
  }
}
