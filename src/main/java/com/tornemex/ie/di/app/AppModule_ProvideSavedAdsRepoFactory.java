/*
 * Supplies a new InteractorBetweenListOfAdsAndAdDetailsImpl each time get is called, built with no
 * arguments, so no two callers share an instance through this provider.
 */
package com.tornemex.ie.di.app;

import com.tornemex.ie.api.singleplatform.InteractorBetweenListOfAdsAndAdDetailsImpl;

import dagger.internal.Provider;

public final class AppModule_ProvideSavedAdsRepoFactory implements Provider {
  public final AppModule module;

  public AppModule_ProvideSavedAdsRepoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return new InteractorBetweenListOfAdsAndAdDetailsImpl();
  }
}
