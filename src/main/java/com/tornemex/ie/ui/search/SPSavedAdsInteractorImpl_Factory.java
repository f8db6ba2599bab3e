/*
 * Builds a new SPSavedAdsInteractorImpl on each get() call, passing it whatever the held
 * SPRepository_Factory returns from its own get() at that moment; nothing is cached between calls.
 */
package com.tornemex.ie.ui.search;

import com.tornemex.ie.api.singleplatform.SPRepository_Factory;

import dagger.internal.Provider;

public final class SPSavedAdsInteractorImpl_Factory implements Provider<SPSavedAdsInteractorImpl> {
    public final SPRepository_Factory repositoryFactory;

    public SPSavedAdsInteractorImpl_Factory(SPRepository_Factory repositoryFactory) {
        this.repositoryFactory = repositoryFactory;
    }

    @Override
    public SPSavedAdsInteractorImpl get() {
        return new SPSavedAdsInteractorImpl(repositoryFactory.get());
    }
}
