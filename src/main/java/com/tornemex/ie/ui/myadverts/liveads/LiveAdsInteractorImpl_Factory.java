/*
 * Supplies LiveAdsInteractorImpl instances for dependency injection from two stored providers, the
 * retrofit API service and a CoroutineContext.
 */
package com.tornemex.ie.ui.myadverts.liveads;

import com.tornemex.ie.api.retrofit.mydaft.MigratedMDRetrofitApiService;

import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class LiveAdsInteractorImpl_Factory implements Provider<LiveAdsInteractorImpl> {
  public final javax.inject.Provider<MigratedMDRetrofitApiService> retrofitApiServiceProvider;

  public final javax.inject.Provider<CoroutineContext> coroutineContextProvider;

  public LiveAdsInteractorImpl_Factory(
      javax.inject.Provider<MigratedMDRetrofitApiService> retrofitApiServiceProvider,
      javax.inject.Provider<CoroutineContext> coroutineContextProvider) {
    this.retrofitApiServiceProvider = retrofitApiServiceProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public final LiveAdsInteractorImpl get() {
    // Each call resolves both providers afresh and constructs a new interactor, passing the API
    // service first and the coroutine context second.
    return new LiveAdsInteractorImpl(retrofitApiServiceProvider.get(), coroutineContextProvider.get());
  }
}
