/*
 * Builds a Retrofit Gson converter factory around a new default Gson, so each get call yields a
 * new, separate instance.
 */
package com.tornemex.ie.di.api;

import com.google.gson.Gson;

import dagger.internal.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideGsonConverterFactoryFactory implements Provider {
  @Override
  public final Object get() {
    Gson gson = new Gson();
    return GsonConverterFactory.create(gson);
  }
}
