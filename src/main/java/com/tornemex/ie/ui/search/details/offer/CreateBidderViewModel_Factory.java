/*
 * Supplies a fresh CreateBidderViewModel on every get() call by pulling the application, the
 * property details manager, the bidder-creation use case and the event-logging use case from the
 * four providers passed to the constructor. Nothing is cached here, so each call yields a separate
 * view model. Whether the dependencies themselves are shared depends on their own providers.
 */
package com.tornemex.ie.ui.search.details.offer;

import android.app.Application;

import com.tornemex.ie.domain.usecase.CreateBidderForOffersUseCase;
import com.tornemex.ie.domain.usecase.CreateBidderForOffersUseCase_Factory;
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase;
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase_Factory;
import com.tornemex.ie.ui.search.details.main.PropertyDetailsManager;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateBidderViewModel_Factory implements Provider {
  public final InstanceFactory application;

  // Held as the raw javax.inject type, so the PropertyDetailsManager cast in get() is the only
  // type check on its value. A wrong provider fails there with ClassCastException rather than when
  // this factory is constructed.
  public final javax.inject.Provider propertyDetailsManagerProvider;

  public final CreateBidderForOffersUseCase_Factory createBidderForOffersUseCaseProvider;

  public final LogEventUseCase_Factory logEventUseCaseProvider;

  public CreateBidderViewModel_Factory(InstanceFactory application,
      javax.inject.Provider propertyDetailsManagerProvider,
      CreateBidderForOffersUseCase_Factory createBidderForOffersUseCaseProvider,
      LogEventUseCase_Factory logEventUseCaseProvider) {
    this.application = application;
    this.propertyDetailsManagerProvider = propertyDetailsManagerProvider;
    this.createBidderForOffersUseCaseProvider = createBidderForOffersUseCaseProvider;
    this.logEventUseCaseProvider = logEventUseCaseProvider;
  }

  @Override
  public final Object get() {
    return new CreateBidderViewModel((Application) application.get(), (PropertyDetailsManager) propertyDetailsManagerProvider.get(), (CreateBidderForOffersUseCase) createBidderForOffersUseCaseProvider.get(), (LogEventUseCase) logEventUseCaseProvider.get());
  }
}
