/*
 * Creates a MakeOfferUseCase around the network Api, which is taken from the injected provider on
 * each get call.
 */
package com.tornemex.ie.domain.usecase;

import com.tornemex.ie.network.Api;

import dagger.internal.Provider;

public final class MakeOfferUseCase_Factory implements Provider {
  public final javax.inject.Provider apiProvider;

  public MakeOfferUseCase_Factory(javax.inject.Provider provider) {
    this.apiProvider = provider;
  }

  @Override
  public final Object get() {
    Api api = (Api) this.apiProvider.get();
    return new MakeOfferUseCase(api);
  }
}
