/*
 * Returns a Retrofit call adapter factory for RxJava 3, created anew by each get call.
 */
package com.tornemex.ie.di.api;

import dagger.internal.Provider;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public final class NetworkModule_ProvideRxJavaCallAdapterFactoryFactory implements Provider {
  @Override
  public final Object get() {
    return RxJava3CallAdapterFactory.create();
  }
}
