/*
 * Builds a new OkHttp logging interceptor on each get call, with its level already set before it
 * is returned.
 */
package com.tornemex.ie.di.api;

import dagger.internal.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideHttpLoggingInterceptorFactory implements Provider {
  public final NetworkModule module;

  public NetworkModule_ProvideHttpLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
    // With level NONE, the interceptor records nothing about requests or responses.
    httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
    return httpLoggingInterceptor;
  }
}
