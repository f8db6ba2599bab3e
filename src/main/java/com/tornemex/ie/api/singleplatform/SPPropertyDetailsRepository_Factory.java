/*
 * A Dagger Provider for SPPropertyDetailsRepository. Each get() asks the injected Api provider for
 * a value and passes it to a new repository. newInstance builds one directly from a given Api.
 */
package com.tornemex.ie.api.singleplatform;

import com.tornemex.ie.network.Api;

import dagger.internal.Provider;

public final class SPPropertyDetailsRepository_Factory implements Provider<SPPropertyDetailsRepository> {
  private final javax.inject.Provider<Api> apiProvider;

  public SPPropertyDetailsRepository_Factory(javax.inject.Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SPPropertyDetailsRepository get() {
    // Api is fetched anew on every call, so sharing it across repositories depends on how its
    // provider is scoped.
    return newInstance(apiProvider.get());
  }

  public static SPPropertyDetailsRepository_Factory create(javax.inject.Provider<Api> apiProvider) {
    return new SPPropertyDetailsRepository_Factory(apiProvider);
  }

  public static SPPropertyDetailsRepository newInstance(Api api) {
    return new SPPropertyDetailsRepository(api);
  }
}
