/*
 * Supplies LiveAdsPresenterImpl instances for dependency injection from six stored providers: the
 * view, the interactor, login, a Context, analytics and a CoroutineContext. The constructor only
 * keeps the providers. Each get resolves all six at that moment and constructs a fresh presenter
 * from them.
 */
package com.tornemex.ie.ui.myadverts.liveads;

import android.content.Context;

import com.tornemex.ie.core.LoginInteractor;
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor;
import com.tornemex.ie.ui.myadverts.liveads.interfaces.LiveAdsInteractor;
import com.tornemex.ie.ui.myadverts.liveads.interfaces.LiveAdsView;

import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class LiveAdsPresenterImpl_Factory implements Provider<LiveAdsPresenterImpl> {
  public final javax.inject.Provider<LiveAdsView> viewProvider;

  public final javax.inject.Provider<LiveAdsInteractor> interactorProvider;

  /**
   * Typed as dagger.internal.Provider while the other five are javax.inject.Provider, so callers
   * must hand in that Dagger type here.
   */
  public final Provider<LoginInteractor> loginInteractorProvider;

  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<AnalyticsInteractor> analyticsInteractorProvider;

  public final javax.inject.Provider<CoroutineContext> coroutineContextProvider;

  /**
   * Login arrives first among these parameters but is passed third to the presenter, so reordering
   * either list means updating get to keep the arguments aligned.
   */
  public LiveAdsPresenterImpl_Factory(Provider<LoginInteractor> loginInteractorProvider,
      javax.inject.Provider<LiveAdsView> viewProvider,
      javax.inject.Provider<LiveAdsInteractor> interactorProvider,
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
  public final LiveAdsPresenterImpl get() {
    return new LiveAdsPresenterImpl(viewProvider.get(), interactorProvider.get(), loginInteractorProvider.get(), contextProvider.get(), analyticsInteractorProvider.get(), coroutineContextProvider.get());
  }
}
