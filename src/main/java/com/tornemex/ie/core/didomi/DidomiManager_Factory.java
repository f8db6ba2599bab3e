/*
 * Dagger provider with no dependencies. One shared factory lives in a holder class, created when
 * the holder is first used, and each get builds a new DidomiManager.
 */
package com.tornemex.ie.core.didomi;

import dagger.internal.Provider;

public final class DidomiManager_Factory implements Provider {
  public abstract static class InstanceHolder {
    public static final DidomiManager_Factory INSTANCE = new DidomiManager_Factory();
  }

  @Override
  public final Object get() {
    return new DidomiManager();
  }

  public static DidomiManager_Factory getInstance() {
    return InstanceHolder.INSTANCE;
  }
}
