/*
 * Injection provider that assembles a MyAccountViewModel from nine sources: a context, an account
 * interactor, a login manager, an analytics interactor, API preferences, two schedulers, and a
 * screen-view logging use case with its parameter mapper. Six arrive as untyped javax.inject
 * providers, one as an untyped Dagger provider and two as concrete factories. The constructor
 * stores them all unchanged, and get reads each one and casts it to the type the view model
 * expects.
 */
package com.tornemex.ie.ui.myaccount;

import android.content.Context;

import com.tornemex.ie.core.DaftApiPreferences;
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor;
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper;
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper_Factory;
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase;
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase_Factory;
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager;

import dagger.internal.Provider;

import io.reactivex.rxjava3.core.Scheduler;

public final class MyAccountViewModel_Factory implements Provider {

  public final javax.inject.Provider contextProvider;

  public final javax.inject.Provider interactorProvider;

  public final javax.inject.Provider loginManagerProvider;

  public final javax.inject.Provider analyticsInteractorProvider;

  /**
   * Unlike its neighbours, this field is the Dagger Provider type rather than the javax.inject
   * one; both expose get, so the factory treats them alike.
   */
  public final Provider daftApiPreferencesProvider;

  /**
   * Both scheduler providers yield the same type, so only their position in get tells the view
   * model which scheduler is for io and which is for the main thread.
   */
  public final javax.inject.Provider ioSchedulerProvider;

  public final javax.inject.Provider mainSchedulerProvider;

  public final LogScreenViewEventsUseCase_Factory logScreenViewEventsUseCaseFactory;

  public final ScreenViewEventParamsMapper_Factory screenViewEventParamsMapperFactory;

  public MyAccountViewModel_Factory(
      javax.inject.Provider contextProvider,
      javax.inject.Provider interactorProvider,
      javax.inject.Provider loginManagerProvider,
      javax.inject.Provider analyticsInteractorProvider,
      Provider daftApiPreferencesProvider,
      javax.inject.Provider ioSchedulerProvider,
      javax.inject.Provider mainSchedulerProvider,
      LogScreenViewEventsUseCase_Factory logScreenViewEventsUseCaseFactory,
      ScreenViewEventParamsMapper_Factory screenViewEventParamsMapperFactory) {
    this.contextProvider = contextProvider;
    this.interactorProvider = interactorProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    this.daftApiPreferencesProvider = daftApiPreferencesProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.logScreenViewEventsUseCaseFactory = logScreenViewEventsUseCaseFactory;
    this.screenViewEventParamsMapperFactory = screenViewEventParamsMapperFactory;
  }

  @Override
  public Object get() {
    // Arguments must follow the view model's constructor order; because the raw providers carry no
    // type, a mix-up shows only at runtime, as a ClassCastException or a wrong scheduler.
    return new MyAccountViewModel(
        (Context) contextProvider.get(),
        (MyAccountInteractor) interactorProvider.get(),
        (DaftLoginManager) loginManagerProvider.get(),
        (AnalyticsInteractor) analyticsInteractorProvider.get(),
        (DaftApiPreferences) daftApiPreferencesProvider.get(),
        (Scheduler) ioSchedulerProvider.get(),
        (Scheduler) mainSchedulerProvider.get(),
        (LogScreenViewEventsUseCase) logScreenViewEventsUseCaseFactory.get(),
        (ScreenViewEventParamsMapper) screenViewEventParamsMapperFactory.get());
  }
}
