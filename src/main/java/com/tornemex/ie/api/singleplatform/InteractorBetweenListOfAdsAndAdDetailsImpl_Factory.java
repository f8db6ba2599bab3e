/*
 * A Dagger Provider for InteractorBetweenListOfAdsAndAdDetailsImpl, which takes no dependencies.
 * Each get() builds a new instance, while create() always returns one shared factory.
 */
package com.tornemex.ie.api.singleplatform;

import dagger.internal.Provider;

public final class InteractorBetweenListOfAdsAndAdDetailsImpl_Factory implements Provider<InteractorBetweenListOfAdsAndAdDetailsImpl> {
  @Override
  public InteractorBetweenListOfAdsAndAdDetailsImpl get() {
    return newInstance();
  }

  public static InteractorBetweenListOfAdsAndAdDetailsImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InteractorBetweenListOfAdsAndAdDetailsImpl newInstance() {
    return new InteractorBetweenListOfAdsAndAdDetailsImpl();
  }

  /**
   * The JVM initialises this holder, and so creates the single factory, the first time create()
   * runs.
   */
  public static final class InstanceHolder {
    private static final InteractorBetweenListOfAdsAndAdDetailsImpl_Factory INSTANCE = new InteractorBetweenListOfAdsAndAdDetailsImpl_Factory();

    private InstanceHolder() {}
  }
}
