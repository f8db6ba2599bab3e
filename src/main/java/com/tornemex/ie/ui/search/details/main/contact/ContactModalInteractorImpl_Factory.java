/*
 * Provides a ContactModalInteractorImpl whose property-details repository comes from the stored
 * provider and whose RemoteConfigHelper is built directly.
 */
package com.tornemex.ie.ui.search.details.main.contact;

import com.tornemex.ie.api.singleplatform.SPPropertyDetailsRepository;
import com.tornemex.ie.api.singleplatform.SPPropertyDetailsRepository_Factory;
import com.tornemex.ie.remoteconfig.RemoteConfigHelper;
import com.tornemex.ie.remoteconfig.RemoteConfigHelper_Factory;

import dagger.internal.Provider;

public final class ContactModalInteractorImpl_Factory implements Provider {
  public final SPPropertyDetailsRepository_Factory repositoryProvider;

  public ContactModalInteractorImpl_Factory(
      SPPropertyDetailsRepository_Factory repositoryProvider, RemoteConfigHelper_Factory configHelperProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // Each call to get builds a new interactor. The repository comes from
    // repositoryProvider.get().
    return new ContactModalInteractorImpl((SPPropertyDetailsRepository) repositoryProvider.get(), new RemoteConfigHelper());
  }
}
