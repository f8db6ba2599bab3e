/*
 * Provider that builds a new WootricManager on each get(); create() returns one shared factory
 * instance, built when the nested holder class is first loaded.
 */
package com.tornemex.ie.util.wootric;

import dagger.internal.Provider;

public final class WootricManager_Factory implements Provider<WootricManager> {

  @Override
  public WootricManager get() {
    return new WootricManager();
  }

  public static WootricManager_Factory create() {
    return WootricManager_Factory.InstanceHolder.instance;
  }

  public static abstract class InstanceHolder {
    public static final WootricManager_Factory instance = new WootricManager_Factory();
  }
}
