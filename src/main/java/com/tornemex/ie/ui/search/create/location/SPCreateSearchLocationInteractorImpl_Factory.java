/*
 * Supplies a new SPCreateSearchLocationInteractorImpl on each get() call; the repository argument
 * comes from calling get() on the SPRepository_Factory given to the constructor, so a null factory
 * fails only at the first get().
 */
package com.tornemex.ie.ui.search.create.location;

import com.tornemex.ie.api.singleplatform.SPRepository_Factory;

import dagger.internal.Provider;

public final class SPCreateSearchLocationInteractorImpl_Factory implements Provider<SPCreateSearchLocationInteractorImpl> {
    public final SPRepository_Factory repositoryFactory;

    public SPCreateSearchLocationInteractorImpl_Factory(SPRepository_Factory repositoryFactory) {
        this.repositoryFactory = repositoryFactory;
    }

    @Override
    public SPCreateSearchLocationInteractorImpl get() {
        return new SPCreateSearchLocationInteractorImpl(repositoryFactory.get());
    }
}
