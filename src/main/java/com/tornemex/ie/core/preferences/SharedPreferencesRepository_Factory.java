/*
 * Dagger provider that builds a new SharedPreferencesRepository on every get call, asking
 * contextProvider for the Context at that moment rather than at construction.
 */
package com.tornemex.ie.core.preferences;

import android.content.Context;

import dagger.internal.Provider;

public final class SharedPreferencesRepository_Factory implements Provider<SharedPreferencesRepository> {
  public final javax.inject.Provider<Context> contextProvider;

  public SharedPreferencesRepository_Factory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesRepository get() {
    return new SharedPreferencesRepository(contextProvider.get());
  }
}
