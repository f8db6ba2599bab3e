/*
 * Dagger Provider that builds an ArchivedAdsInteractorImpl. Each get() call reads a coroutine
 * context, the migrated retrofit API service and a PlaceAdApi from their providers and passes them
 * to a new interactor.
 */
package com.tornemex.ie.ui.myadverts.archivedads;

import com.tornemex.ie.api.retrofit.mydaft.MigratedMDRetrofitApiService;
import com.tornemex.ie.network.api.PlaceAdApi;

import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class ArchivedAdsInteractorImpl_Factory implements Provider {
    public final javax.inject.Provider<MigratedMDRetrofitApiService> migratedMdRetrofitServiceProvider;
    public final javax.inject.Provider<PlaceAdApi> placeAdApiProvider;
    public final javax.inject.Provider<CoroutineContext> coroutineContextProvider;

    public ArchivedAdsInteractorImpl_Factory(javax.inject.Provider<CoroutineContext> coroutineContextProvider,
            javax.inject.Provider<MigratedMDRetrofitApiService> migratedMdRetrofitServiceProvider,
            javax.inject.Provider<PlaceAdApi> placeAdApiProvider) {
        this.migratedMdRetrofitServiceProvider = migratedMdRetrofitServiceProvider;
        this.placeAdApiProvider = placeAdApiProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    @Override
    public final Object get() {
        CoroutineContext context = this.coroutineContextProvider.get();
        MigratedMDRetrofitApiService service = this.migratedMdRetrofitServiceProvider.get();
        PlaceAdApi api = this.placeAdApiProvider.get();
        // The constructor takes the context provider first, but the interactor takes service, API,
        // then context; keep both orders matched to their callers.
        return new ArchivedAdsInteractorImpl(service, api, context);
    }
}
