/*
 * Supplies InactiveAdsPresenterImpl instances for dependency injection from six stored providers:
 * the view, the interactor, login, a Context, analytics and a CoroutineContext. The constructor
 * only stores the providers, and nothing is resolved until get runs. Each get then resolves all
 * six and builds a new presenter.
 */
package com.tornemex.ie.ui.myadverts.inactiveads;

import android.content.Context;

import com.tornemex.ie.core.LoginInteractor;
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor;
import com.tornemex.ie.ui.myadverts.inactiveads.interfaces.InactiveAdsInteractor;
import com.tornemex.ie.ui.myadverts.inactiveads.interfaces.InactiveAdsView;

import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class InactiveAdsPresenterImpl_Factory implements Provider<InactiveAdsPresenterImpl> {
  public final javax.inject.Provider<InactiveAdsView> viewProvider;

  public final javax.inject.Provider<InactiveAdsInteractor> interactorProvider;

  /**
   * Typed as dagger.internal.Provider while the other five are javax.inject.Provider, so callers
   * must pass that Dagger type here.
   */
  public final Provider<LoginInteractor> loginInteractorProvider;

  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<AnalyticsInteractor> analyticsInteractorProvider;

  public final javax.inject.Provider<CoroutineContext> coroutineContextProvider;

  /**
   * The login provider comes first in this parameter list but is passed third to the presenter, so
   * a change to either order must be matched in get.
   */
  public InactiveAdsPresenterImpl_Factory(Provider<LoginInteractor> loginInteractorProvider,
      javax.inject.Provider<InactiveAdsView> viewProvider,
      javax.inject.Provider<InactiveAdsInteractor> interactorProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AnalyticsInteractor> analyticsInteractorProvider,
      javax.inject.Provider<CoroutineContext> coroutineContextProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.contextProvider = contextProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public final InactiveAdsPresenterImpl get() {
    return new InactiveAdsPresenterImpl(viewProvider.get(), interactorProvider.get(), loginInteractorProvider.get(), contextProvider.get(), analyticsInteractorProvider.get(), coroutineContextProvider.get());
  }
}
