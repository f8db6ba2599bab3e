/*
 * Creates a new SPAddCustomLocationInteractorImpl on every get() call, pulling the
 * RetrofitGeoApiService from the injected javax.inject.Provider at that call rather than at
 * construction, so the service is resolved each time an interactor is made.
 */
package com.tornemex.ie.ui.search.create.location.map;

import com.tornemex.ie.api.geocoding.RetrofitGeoApiService;

import dagger.internal.Provider;

public final class SPAddCustomLocationInteractorImpl_Factory implements Provider<SPAddCustomLocationInteractorImpl> {
    public final javax.inject.Provider<RetrofitGeoApiService> serviceProvider;

    public SPAddCustomLocationInteractorImpl_Factory(javax.inject.Provider<RetrofitGeoApiService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public SPAddCustomLocationInteractorImpl get() {
        return new SPAddCustomLocationInteractorImpl(serviceProvider.get());
    }
}
