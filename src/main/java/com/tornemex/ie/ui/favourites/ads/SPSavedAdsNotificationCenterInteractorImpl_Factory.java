/*
 * Dagger-style provider that builds a new notification-center interactor on every get call, taking
 * the repository from the stored SPRepository_Factory.
 */
package com.tornemex.ie.ui.favourites.ads;

import com.tornemex.ie.api.singleplatform.SPRepository;
import com.tornemex.ie.api.singleplatform.SPRepository_Factory;

import dagger.internal.Provider;

public final class SPSavedAdsNotificationCenterInteractorImpl_Factory implements Provider<SPSavedAdsNotificationCenterInteractorImpl> {
  public final SPRepository_Factory repositoryProvider;

  public SPSavedAdsNotificationCenterInteractorImpl_Factory(
      SPRepository_Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SPSavedAdsNotificationCenterInteractorImpl get() {
    // The cast narrows the factory's result to the SPRepository type the constructor takes.
    return new SPSavedAdsNotificationCenterInteractorImpl((SPRepository) repositoryProvider.get());
  }
}
