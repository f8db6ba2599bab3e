/*
 * Returns a new OffersListViewModel on each get() call, built only from the Application held by
 * the instance factory passed in.
 */
package com.tornemex.ie.ui.search.details.offer;

import android.app.Application;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OffersListViewModel_Factory implements Provider {
  public final InstanceFactory application;

  public OffersListViewModel_Factory(InstanceFactory application) {
    this.application = application;
  }

  @Override
  public final Object get() {
    return new OffersListViewModel((Application) application.get());
  }
}
