/*
 * Produces a new SPSearchFilterInteractorImpl per get() call from four sources: two generated
 * factories for the single-platform and last-search repositories, and javax.inject providers for
 * the Android Context and the DaftLoginManager. Nothing is cached; each call resolves all four and
 * passes them to the constructor in the order repository, last-search repository, context, login
 * manager.
 */
package com.tornemex.ie.ui.search.create.main.spsearchfilter;

import android.content.Context;

import com.tornemex.ie.api.singleplatform.SPRepository_Factory;
import com.tornemex.ie.data.repository.LastSearchRepository_Factory;
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager;

import dagger.internal.Provider;

public final class SPSearchFilterInteractorImpl_Factory implements Provider<SPSearchFilterInteractorImpl> {
    public final SPRepository_Factory repositoryFactory;
    public final LastSearchRepository_Factory lastSearchRepositoryFactory;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<DaftLoginManager> loginManagerProvider;

    public SPSearchFilterInteractorImpl_Factory(SPRepository_Factory repositoryFactory, LastSearchRepository_Factory lastSearchRepositoryFactory, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DaftLoginManager> loginManagerProvider) {
        this.repositoryFactory = repositoryFactory;
        this.lastSearchRepositoryFactory = lastSearchRepositoryFactory;
        this.contextProvider = contextProvider;
        this.loginManagerProvider = loginManagerProvider;
    }

    @Override
    public SPSearchFilterInteractorImpl get() {
        return new SPSearchFilterInteractorImpl(repositoryFactory.get(), lastSearchRepositoryFactory.get(), contextProvider.get(), loginManagerProvider.get());
    }
}
