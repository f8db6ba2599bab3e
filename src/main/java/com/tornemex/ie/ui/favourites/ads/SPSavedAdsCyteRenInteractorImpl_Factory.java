package com.tornemex.ie.ui.favourites.ads;

import com.tornemex.ie.api.singleplatform.SPRepository;
import com.tornemex.ie.api.singleplatform.SPRepository_Factory;

import dagger.internal.Provider;

/**
 * Builds a new interactor on each get(), using the repository the factory returns at that call.
 */
public final class SPSavedAdsCyteRenInteractorImpl_Factory implements Provider<SPSavedAdsCyteRenInteractorImpl> {
  public final SPRepository_Factory repositoryProvider;

  public SPSavedAdsCyteRenInteractorImpl_Factory(
      SPRepository_Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SPSavedAdsCyteRenInteractorImpl get() {
    return new SPSavedAdsCyteRenInteractorImpl((SPRepository) repositoryProvider.get());
  }
}
