/*
 * Supplies InactiveAdsInteractorImpl instances for dependency injection by holding three
 * providers, for a Context, a CoroutineContext and the retrofit API service, and pulling one value
 * from each whenever an interactor is requested.
 */
package com.tornemex.ie.ui.myadverts.inactiveads;

import android.content.Context;

import com.tornemex.ie.api.retrofit.mydaft.MigratedMDRetrofitApiService;

import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class InactiveAdsInteractorImpl_Factory implements Provider<InactiveAdsInteractorImpl> {
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<CoroutineContext> coroutineContextProvider;

  public final javax.inject.Provider<MigratedMDRetrofitApiService> retrofitApiServiceProvider;

  public InactiveAdsInteractorImpl_Factory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CoroutineContext> coroutineContextProvider,
      javax.inject.Provider<MigratedMDRetrofitApiService> retrofitApiServiceProvider) {
    this.contextProvider = contextProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.retrofitApiServiceProvider = retrofitApiServiceProvider;
  }

  @Override
  public final InactiveAdsInteractorImpl get() {
    // Every call builds a new interactor, and whether its arguments are shared between calls
    // depends on what the providers return. The argument order here must match the interactor's
    // constructor.
    return new InactiveAdsInteractorImpl(contextProvider.get(), coroutineContextProvider.get(), retrofitApiServiceProvider.get());
  }
}
