/*
 * Supplies a fresh MakeOfferViewModel on every get() call. It asks the application,
 * property-details-manager, offer use case and event-logging use case providers for one value
 * each, in constructor argument order, and keeps no instance between calls.
 */
package com.tornemex.ie.ui.search.details.offer;

import android.app.Application;

import com.tornemex.ie.domain.usecase.MakeOfferUseCase;
import com.tornemex.ie.domain.usecase.MakeOfferUseCase_Factory;
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase;
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase_Factory;
import com.tornemex.ie.ui.search.details.main.PropertyDetailsManager;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MakeOfferViewModel_Factory implements Provider {
  public final InstanceFactory application;

  // Typed only as the javax.inject interface, so nothing checks its element type until get() casts
  // the result to PropertyDetailsManager, which throws ClassCastException on a mismatch.
  public final javax.inject.Provider propertyDetailsManagerProvider;

  public final MakeOfferUseCase_Factory makeOfferUseCaseProvider;

  public final LogEventUseCase_Factory logEventUseCaseProvider;

  public MakeOfferViewModel_Factory(InstanceFactory application,
      javax.inject.Provider propertyDetailsManagerProvider,
      MakeOfferUseCase_Factory makeOfferUseCaseProvider,
      LogEventUseCase_Factory logEventUseCaseProvider) {
    this.application = application;
    this.propertyDetailsManagerProvider = propertyDetailsManagerProvider;
    this.makeOfferUseCaseProvider = makeOfferUseCaseProvider;
    this.logEventUseCaseProvider = logEventUseCaseProvider;
  }

  @Override
  public final Object get() {
    return new MakeOfferViewModel((Application) application.get(), (PropertyDetailsManager) propertyDetailsManagerProvider.get(), (MakeOfferUseCase) makeOfferUseCaseProvider.get(), (LogEventUseCase) logEventUseCaseProvider.get());
  }
}
