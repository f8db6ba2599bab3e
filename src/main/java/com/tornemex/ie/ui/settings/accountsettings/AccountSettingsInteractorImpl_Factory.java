/*
 * Builds a new AccountSettingsInteractorImpl on every get() call by resolving a context, a login
 * manager and a repository from the providers held in its fields, without caching any result.
 */
package com.tornemex.ie.ui.settings.accountsettings;

import android.content.Context;

import com.tornemex.ie.api.singleplatform.SPRepository;
import com.tornemex.ie.api.singleplatform.SPRepository_Factory;
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager;

import dagger.internal.Provider;

public final class AccountSettingsInteractorImpl_Factory implements Provider<AccountSettingsInteractorImpl> {
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<DaftLoginManager> loginManagerProvider;
    public final SPRepository_Factory repositoryProvider;

    public AccountSettingsInteractorImpl_Factory(SPRepository_Factory repositoryProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DaftLoginManager> loginManagerProvider) {
        this.contextProvider = contextProvider;
        this.loginManagerProvider = loginManagerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AccountSettingsInteractorImpl get() {
        // The repository factory's result is cast to SPRepository, and the arguments go in the
        // order context, login manager, repository, which differs from the order the constructor
        // here takes them.
        return new AccountSettingsInteractorImpl(this.contextProvider.get(), this.loginManagerProvider.get(), (SPRepository) this.repositoryProvider.get());
    }
}
