/*
 * Creates an SPPropertyDetailsInteractorImpl from a repository factory, a login-manager provider
 * and a remote-config helper. The constructor keeps the first two, and get() resolves them and
 * builds the helper itself.
 */
package com.tornemex.ie.ui.search.details.main.interactors;

import com.tornemex.ie.api.singleplatform.SPPropertyDetailsRepository;
import com.tornemex.ie.api.singleplatform.SPPropertyDetailsRepository_Factory;
import com.tornemex.ie.remoteconfig.RemoteConfigHelper;
import com.tornemex.ie.remoteconfig.RemoteConfigHelper_Factory;
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager;

import dagger.internal.Provider;

public final class SPPropertyDetailsInteractorImpl_Factory implements Provider {
    public final SPPropertyDetailsRepository_Factory repositoryFactory;

    public final javax.inject.Provider<DaftLoginManager> loginManagerProvider;

    public SPPropertyDetailsInteractorImpl_Factory(SPPropertyDetailsRepository_Factory repositoryFactory,
            javax.inject.Provider<DaftLoginManager> loginManagerProvider,
            RemoteConfigHelper_Factory remoteConfigHelperFactory) {
        this.repositoryFactory = repositoryFactory;
        this.loginManagerProvider = loginManagerProvider;
    }

    @Override
    public final Object get() {
        // The repository factory's get() yields Object, hence the cast. A fresh RemoteConfigHelper
        // is built with its no-argument constructor on every call.
        return new SPPropertyDetailsInteractorImpl((SPPropertyDetailsRepository) repositoryFactory.get(), loginManagerProvider.get(), new RemoteConfigHelper());
    }
}
