/*
 * Creates a ViewModelFactory from the map supplied by the stored MapProviderFactory, fetching that
 * map again on each get call.
 */
package com.tornemex.ie.di.viewmodel;

import dagger.internal.MapProviderFactory;
import dagger.internal.Provider;

import java.util.Map;

public final class ViewModelFactory_Factory implements Provider {
  public final MapProviderFactory mapProviderFactory;

  public ViewModelFactory_Factory(MapProviderFactory mapProviderFactory) {
    this.mapProviderFactory = mapProviderFactory;
  }

  @Override
  public final Object get() {
    Map map = (Map) this.mapProviderFactory.get();
    return new ViewModelFactory(map);
  }
}
