/*
 * Dagger provider that builds a new LoginInteractorImpl on each get call, using the context its
 * provider returns at that moment.
 */
package com.tornemex.ie.core;

import android.content.Context;

import dagger.internal.Provider;

public final class LoginInteractorImpl_Factory implements Provider {
  public final javax.inject.Provider<Context> contextProvider;

  public LoginInteractorImpl_Factory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new LoginInteractorImpl(contextProvider.get());
  }
}
