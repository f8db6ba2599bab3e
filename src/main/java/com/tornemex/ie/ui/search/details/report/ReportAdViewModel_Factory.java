/*
 * Builds a ReportAdViewModel on each get() call from the repository provider, the application
 * instance factory and a newly constructed RemoteConfigHelper.
 */
package com.tornemex.ie.ui.search.details.report;

import android.app.Application;

import com.tornemex.ie.api.singleplatform.SPRepository;
import com.tornemex.ie.api.singleplatform.SPRepository_Factory;
import com.tornemex.ie.remoteconfig.RemoteConfigHelper;
import com.tornemex.ie.remoteconfig.RemoteConfigHelper_Factory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportAdViewModel_Factory implements Provider {
  public final SPRepository_Factory spRepositoryProvider;

  public final InstanceFactory application;

  // The helper is created directly in get(), so its factory is not kept.
  public ReportAdViewModel_Factory(SPRepository_Factory spRepositoryProvider,
      InstanceFactory application,
      RemoteConfigHelper_Factory remoteConfigHelperProvider) {
    this.spRepositoryProvider = spRepositoryProvider;
    this.application = application;
  }

  @Override
  public final Object get() {
    // Because the helper is made with its no-argument constructor here, every view model receives
    // its own RemoteConfigHelper, and the factory argument given to the constructor does not
    // affect the result.
    return new ReportAdViewModel((SPRepository) spRepositoryProvider.get(), (Application) application.get(), new RemoteConfigHelper());
  }
}
