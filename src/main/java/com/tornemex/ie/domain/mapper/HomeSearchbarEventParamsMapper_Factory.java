/*
 * Creates a HomeSearchbarEventParamsMapper around an Android Context taken from the injected
 * provider.
 */
package com.tornemex.ie.domain.mapper;

import android.content.Context;

import dagger.internal.Provider;

public final class HomeSearchbarEventParamsMapper_Factory implements Provider {
  public final javax.inject.Provider contextProvider;

  public HomeSearchbarEventParamsMapper_Factory(javax.inject.Provider provider) {
    this.contextProvider = provider;
  }

  @Override
  public final Object get() {
    Context context = (Context) this.contextProvider.get();
    // Each call asks the provider for the Context again and wraps it in a new
    // HomeSearchbarEventParamsMapper.
    return new HomeSearchbarEventParamsMapper(context);
  }
}
