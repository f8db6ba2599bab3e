/*
 * Supplies PendingAdsPresenterImpl instances for dependency injection from six stored providers: a
 * Context, the view, the interactor, login, analytics and a CoroutineContext. The constructor only
 * stores them. Every get call resolves all six and builds a new presenter with the Context as its
 * first argument.
 */
package com.tornemex.ie.ui.myadverts.pendingads;

import android.content.Context;

import com.tornemex.ie.core.LoginInteractor;
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor;
import com.tornemex.ie.ui.myadverts.pendingads.interfaces.PendingAdsInteractor;
import com.tornemex.ie.ui.myadverts.pendingads.interfaces.PendingAdsView;

import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class PendingAdsPresenterImpl_Factory implements Provider<PendingAdsPresenterImpl> {
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<PendingAdsView> viewProvider;

  public final javax.inject.Provider<PendingAdsInteractor> interactorProvider;

  /**
   * Typed as dagger.internal.Provider while the other five are javax.inject.Provider, so callers
   * must supply that Dagger type here.
   */
  public final Provider<LoginInteractor> loginInteractorProvider;

  public final javax.inject.Provider<AnalyticsInteractor> analyticsInteractorProvider;

  public final javax.inject.Provider<CoroutineContext> coroutineContextProvider;

  /**
   * Login is first among these parameters but fourth in the presenter's constructor, so any
   * reordering on either side must be carried into get.
   */
  public PendingAdsPresenterImpl_Factory(Provider<LoginInteractor> loginInteractorProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PendingAdsView> viewProvider,
      javax.inject.Provider<PendingAdsInteractor> interactorProvider,
      javax.inject.Provider<AnalyticsInteractor> analyticsInteractorProvider,
      javax.inject.Provider<CoroutineContext> coroutineContextProvider) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public final PendingAdsPresenterImpl get() {
    return new PendingAdsPresenterImpl(contextProvider.get(), viewProvider.get(), interactorProvider.get(), loginInteractorProvider.get(), analyticsInteractorProvider.get(), coroutineContextProvider.get());
  }
}
