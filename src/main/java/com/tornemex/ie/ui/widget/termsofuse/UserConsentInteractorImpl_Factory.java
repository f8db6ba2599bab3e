/*
 * Dagger-style provider that builds a new UserConsentInteractorImpl on each get(). It fetches a
 * Context from the injected provider and an SPRepository from SPRepository_Factory at that moment.
 * It keeps no instance, so callers that need a single shared interactor must cache the result
 * themselves.
 */
package com.tornemex.ie.ui.widget.termsofuse;

import android.content.Context;

import com.tornemex.ie.api.singleplatform.SPRepository;
import com.tornemex.ie.api.singleplatform.SPRepository_Factory;

import dagger.internal.Provider;

public final class UserConsentInteractorImpl_Factory implements Provider {
    public final javax.inject.Provider contextProvider;
    public final SPRepository_Factory repositoryFactory;

    public UserConsentInteractorImpl_Factory(javax.inject.Provider contextProvider, SPRepository_Factory repositoryFactory) {
        super();
        this.contextProvider = contextProvider;
        this.repositoryFactory = repositoryFactory;
    }

    @Override
    public Object get() {
        Context context = (Context)this.contextProvider.get();
        SPRepository repository = (SPRepository)this.repositoryFactory.get();
        return new UserConsentInteractorImpl(context, repository);
    }
}
