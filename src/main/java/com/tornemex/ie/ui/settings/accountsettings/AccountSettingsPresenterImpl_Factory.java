/*
 * Builds a new AccountSettingsPresenterImpl on every get() call from six injected providers:
 * context, view, interactor, two schedulers and a coroutine context. Nothing is cached, so each
 * call resolves every provider again.
 */
package com.tornemex.ie.ui.settings.accountsettings;

import android.content.Context;

import com.tornemex.ie.ui.settings.accountsettings.interfaces.AccountSettingsInteractor;
import com.tornemex.ie.ui.settings.accountsettings.interfaces.AccountSettingsView;

import dagger.internal.Provider;

import io.reactivex.rxjava3.core.Scheduler;

import kotlin.coroutines.CoroutineContext;

public final class AccountSettingsPresenterImpl_Factory implements Provider<AccountSettingsPresenterImpl> {
    public final Provider<AccountSettingsInteractor> interactorProvider;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<CoroutineContext> coroutineContextProvider;
    public final javax.inject.Provider<AccountSettingsView> viewProvider;
    public final javax.inject.Provider<Scheduler> workerSchedulerProvider;
    public final javax.inject.Provider<Scheduler> mainSchedulerProvider;

	/**
	 * The parameters arrive in a different order from the arguments passed in get(), so a change
	 * to either list has to keep the two mappings in step.
	 */
	public AccountSettingsPresenterImpl_Factory(
			Provider<AccountSettingsInteractor> accountSettingsInteractorProvider,
			javax.inject.Provider<Context> contextProvider,
			javax.inject.Provider<AccountSettingsView> accountsSettingViewProvider,
			javax.inject.Provider<Scheduler> workerSchedulerProvider,
			javax.inject.Provider<Scheduler> mainSchedulerProvider,
			javax.inject.Provider<CoroutineContext> coroutineContextProvider
	) {
        this.contextProvider = contextProvider;
        this.viewProvider = accountsSettingViewProvider;
        this.interactorProvider = accountSettingsInteractorProvider;
        this.workerSchedulerProvider = workerSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }

	@Override
	public AccountSettingsPresenterImpl get() {
		// The arguments are positional, and the worker and main schedulers share the type
		// Scheduler, so swapping them would still compile but would run the presenter's work and
		// its UI updates on each other's scheduler.
		return new AccountSettingsPresenterImpl(
				this.contextProvider.get(),
				this.viewProvider.get(),
				this.interactorProvider.get(),
				this.workerSchedulerProvider.get(),
				this.mainSchedulerProvider.get(),
				this.coroutineContextProvider.get()
		);
	}
}
