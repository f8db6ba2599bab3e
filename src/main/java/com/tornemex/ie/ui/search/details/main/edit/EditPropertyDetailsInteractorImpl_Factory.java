/*
 * Creates an EditPropertyDetailsInteractorImpl from three stored providers: an API service, a
 * place-ad API and a coroutine context. The constructor only keeps the providers, and nothing is
 * resolved until get() runs.
 */
package com.tornemex.ie.ui.search.details.main.edit;

import com.tornemex.ie.api.retrofit.mydaft.MigratedMDRetrofitApiService;
import com.tornemex.ie.network.api.PlaceAdApi;

import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class EditPropertyDetailsInteractorImpl_Factory implements Provider {
    public final javax.inject.Provider<MigratedMDRetrofitApiService> apiServiceProvider;

    public final javax.inject.Provider<PlaceAdApi> placeAdApiProvider;

    public final javax.inject.Provider<CoroutineContext> coroutineContextProvider;

    public EditPropertyDetailsInteractorImpl_Factory(javax.inject.Provider<MigratedMDRetrofitApiService> apiServiceProvider,
            javax.inject.Provider<PlaceAdApi> placeAdApiProvider, javax.inject.Provider<CoroutineContext> coroutineContextProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.placeAdApiProvider = placeAdApiProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    @Override
    public final Object get() {
        // Each call resolves all three providers again and returns a new interactor, so whether
        // dependencies are shared depends on how those providers are scoped.
        return new EditPropertyDetailsInteractorImpl(apiServiceProvider.get(), placeAdApiProvider.get(), coroutineContextProvider.get());
    }
}
