/*
 * Dagger provider that builds a new FirebaseAnalyticsInteractorImpl on each get call, passing it
 * whatever context the wrapped provider returns at that time.
 */
package com.tornemex.ie.core.analytics.firebase;

import android.content.Context;

import dagger.internal.Provider;

public final class FirebaseAnalyticsInteractorImpl_Factory implements Provider {
  public final javax.inject.Provider<Context> contextProvider;

  public FirebaseAnalyticsInteractorImpl_Factory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new FirebaseAnalyticsInteractorImpl(contextProvider.get());
  }
}
