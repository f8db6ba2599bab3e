/*
 * Creates a ScreenViewEventParamsMapper around an Android Context, asking the injected provider
 * for that Context again on every get call.
 */
package com.tornemex.ie.domain.mapper;

import android.content.Context;

import dagger.internal.Provider;

public final class ScreenViewEventParamsMapper_Factory implements Provider {
  public final javax.inject.Provider contextProvider;

  public ScreenViewEventParamsMapper_Factory(javax.inject.Provider provider) {
    this.contextProvider = provider;
  }

  @Override
  public final Object get() {
    Context context = (Context) this.contextProvider.get();
    return new ScreenViewEventParamsMapper(context);
  }
}
