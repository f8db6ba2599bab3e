/*
 * Creates a FetchMortgageComparisonUseCase around the network Api, which is taken from the
 * injected provider each time get is called.
 */
package com.tornemex.ie.domain.usecase;

import com.tornemex.ie.network.Api;

import dagger.internal.Provider;

public final class FetchMortgageComparisonUseCase_Factory implements Provider {
  public final javax.inject.Provider apiProvider;

  public FetchMortgageComparisonUseCase_Factory(javax.inject.Provider provider) {
    this.apiProvider = provider;
  }

  @Override
  public final Object get() {
    Api api = (Api) this.apiProvider.get();
    return new FetchMortgageComparisonUseCase(api);
  }
}
