/*
 * Creates a LogEventUseCase around a FirebaseAnalyticsInteractorImpl. On each call, get asks the
 * stored FirebaseAnalyticsInteractorImpl_Factory for an interactor and hands it to the use case
 * constructor.
 */
package com.tornemex.ie.domain.usecase.analytics;

import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl;
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl_Factory;

import dagger.internal.Provider;

public final class LogEventUseCase_Factory implements Provider {
  public final FirebaseAnalyticsInteractorImpl_Factory firebaseAnalyticsInteractorImplFactory;

  public LogEventUseCase_Factory(FirebaseAnalyticsInteractorImpl_Factory firebaseAnalyticsInteractorImpl_Factory) {
    this.firebaseAnalyticsInteractorImplFactory = firebaseAnalyticsInteractorImpl_Factory;
  }

  @Override
  public final Object get() {
    // Other providers build on this one; the permissions use case provider, for example, calls
    // this get, so its logging goes through the interactor obtained here.
    FirebaseAnalyticsInteractorImpl firebaseAnalyticsInteractorImpl = (FirebaseAnalyticsInteractorImpl) this.firebaseAnalyticsInteractorImplFactory.get();
    return new LogEventUseCase(firebaseAnalyticsInteractorImpl);
  }
}
