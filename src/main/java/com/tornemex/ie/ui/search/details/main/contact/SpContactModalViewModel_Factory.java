/*
 * A provider that builds an SpContactModalViewModel from five dependencies: an ad-leads logging
 * use case, an ad event parameter mapper, a screen-view logging use case, a screen-view parameter
 * mapper and the Application. The constructor only stores the providers. No dependency is built
 * until get runs. Each get asks every provider again and returns a new view model, so the view
 * model is never cached here. Whether the inner dependencies are shared depends on how each
 * provider behaves.
 */
package com.tornemex.ie.ui.search.details.main.contact;

import android.app.Application;

import com.tornemex.ie.domain.mapper.AdEventParamsMapper;
import com.tornemex.ie.domain.mapper.AdEventParamsMapper_Factory;
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper;
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper_Factory;
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdLeadsEventsUseCase;
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdLeadsEventsUseCase_Factory;
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase;
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase_Factory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SpContactModalViewModel_Factory implements Provider {
  public final LogAdLeadsEventsUseCase_Factory logAdLeadsEventsUseCaseProvider;

  public final AdEventParamsMapper_Factory adEventParamsMapperProvider;

  public final LogScreenViewEventsUseCase_Factory logScreenViewEventsUseCaseProvider;

  public final ScreenViewEventParamsMapper_Factory screenViewEventParamsMapperProvider;

  /**
   * Wraps an Application object that already exists, so every get hands back the same instance.
   */
  public final InstanceFactory applicationProvider;

  public SpContactModalViewModel_Factory(
      LogAdLeadsEventsUseCase_Factory logAdLeadsEventsUseCaseProvider,
      AdEventParamsMapper_Factory adEventParamsMapperProvider,
      LogScreenViewEventsUseCase_Factory logScreenViewEventsUseCaseProvider,
      ScreenViewEventParamsMapper_Factory screenViewEventParamsMapperProvider,
      InstanceFactory applicationProvider) {
    this.logAdLeadsEventsUseCaseProvider = logAdLeadsEventsUseCaseProvider;
    this.adEventParamsMapperProvider = adEventParamsMapperProvider;
    this.logScreenViewEventsUseCaseProvider = logScreenViewEventsUseCaseProvider;
    this.screenViewEventParamsMapperProvider = screenViewEventParamsMapperProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    // The values are cast from the untyped Provider results in the order the view model
    // constructor takes them. A provider of the wrong type throws ClassCastException at this
    // point, not when the factory is built.
    return new SpContactModalViewModel((LogAdLeadsEventsUseCase) logAdLeadsEventsUseCaseProvider.get(), (AdEventParamsMapper) adEventParamsMapperProvider.get(), (LogScreenViewEventsUseCase) logScreenViewEventsUseCaseProvider.get(), (ScreenViewEventParamsMapper) screenViewEventParamsMapperProvider.get(), (Application) applicationProvider.get());
  }
}
