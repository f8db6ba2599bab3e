/*
 * Returns a new JsonWebTokenAdapterImpl on each get call, built without any dependencies.
 */
package com.tornemex.ie.di.app;

import com.tornemex.ie.ui.login.JsonWebTokenAdapterImpl;

import dagger.internal.Provider;

public final class AppModule_BindJsonWebTokenAdapterFactory implements Provider {
  @Override
  public final Object get() {
    return new JsonWebTokenAdapterImpl();
  }
}
