/*
 * Creates an AdEventParamsMapper from a PropertyDetailsManager and an Android Context. Both are
 * pulled from the injected providers each time get is called.
 */
package com.tornemex.ie.domain.mapper;

import android.content.Context;

import com.tornemex.ie.ui.search.details.main.PropertyDetailsManager;

import dagger.internal.Provider;

public final class AdEventParamsMapper_Factory implements Provider {
  public final javax.inject.Provider contextProvider;
  public final javax.inject.Provider propertyDetailsManagerProvider;

  /**
   * The property details provider comes first here and also first in the mapper's constructor, so
   * the two arguments must not be swapped.
   */
  public AdEventParamsMapper_Factory(javax.inject.Provider propertyDetailsManagerProvider, javax.inject.Provider contextProvider) {
    this.propertyDetailsManagerProvider = propertyDetailsManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    PropertyDetailsManager propertyDetailsManager = (PropertyDetailsManager) this.propertyDetailsManagerProvider.get();
    Context context = (Context) this.contextProvider.get();
    return new AdEventParamsMapper(propertyDetailsManager, context);
  }
}
