/*
 * A provider that builds an SpContactModalResultViewModel from four dependencies: an analytics
 * interactor, a screen-view logging use case, a screen-view parameter mapper and the Application.
 * It keeps providers, not instances, and asks each one for its value on every get. So each call
 * builds a new view model, while the dependencies are shared or fresh as each provider decides.
 */
package com.tornemex.ie.ui.search.details.main.contact;

import android.app.Application;

import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl;
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl_Factory;
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper;
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper_Factory;
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase;
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase_Factory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SpContactModalResultViewModel_Factory implements Provider {
  public final FirebaseAnalyticsInteractorImpl_Factory interactorProvider;

  public final LogScreenViewEventsUseCase_Factory logScreenViewEventsUseCaseProvider;

  public final ScreenViewEventParamsMapper_Factory screenViewEventParamsMapperProvider;

  /**
   * Holds the Application instance directly; its get returns that same object every time.
   */
  public final InstanceFactory applicationProvider;

  public SpContactModalResultViewModel_Factory(FirebaseAnalyticsInteractorImpl_Factory interactorProvider,
      LogScreenViewEventsUseCase_Factory logScreenViewEventsUseCaseProvider,
      ScreenViewEventParamsMapper_Factory screenViewEventParamsMapperProvider,
      InstanceFactory applicationProvider) {
    this.interactorProvider = interactorProvider;
    this.logScreenViewEventsUseCaseProvider = logScreenViewEventsUseCaseProvider;
    this.screenViewEventParamsMapperProvider = screenViewEventParamsMapperProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    // The casts assume each provider gives its declared type; a mismatch would only fail here,
    // when get is called. The argument order must match the view model constructor.
    return new SpContactModalResultViewModel((FirebaseAnalyticsInteractorImpl) interactorProvider.get(), (LogScreenViewEventsUseCase) logScreenViewEventsUseCaseProvider.get(), (ScreenViewEventParamsMapper) screenViewEventParamsMapperProvider.get(), (Application) applicationProvider.get());
  }
}
