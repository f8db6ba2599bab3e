/*
 * Produces a new SpSavedAdsInteractorImpl on each get call. It passes in the repository from the
 * stored SPRepository_Factory after casting that result to SPRepository, and keeps no other state.
 */
package com.tornemex.ie.ui.favourites.ads;

import com.tornemex.ie.api.singleplatform.SPRepository;
import com.tornemex.ie.api.singleplatform.SPRepository_Factory;

import dagger.internal.Provider;

public final class SpSavedAdsInteractorImpl_Factory implements Provider<SpSavedAdsInteractorImpl> {
  public final SPRepository_Factory repositoryProvider;

  public SpSavedAdsInteractorImpl_Factory(SPRepository_Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SpSavedAdsInteractorImpl get() {
    return new SpSavedAdsInteractorImpl((SPRepository) repositoryProvider.get());
  }
}
