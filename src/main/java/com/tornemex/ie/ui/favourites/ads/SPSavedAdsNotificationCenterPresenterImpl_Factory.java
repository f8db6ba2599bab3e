/*
 * Supplies a new ads notification-center presenter on each get call by pulling all seven
 * dependencies from the providers captured at construction. Context, view, search manager and
 * coroutine context come through javax.inject.Provider. The interactor comes through a
 * dagger.internal.Provider. The analytics use case and the event-params mapper come straight from
 * their concrete factories. Each provider decides whether two presenters share a dependency; this
 * class does not.
 */
package com.tornemex.ie.ui.favourites.ads;

import android.content.Context;

import com.tornemex.ie.domain.mapper.AdEventParamsMapper;
import com.tornemex.ie.domain.mapper.AdEventParamsMapper_Factory;
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdFeaturesEventsUseCase;
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdFeaturesEventsUseCase_Factory;
import com.tornemex.ie.ui.favourites.ads.interfaces.SpSavedAdsNotificationCenterInteractor;
import com.tornemex.ie.ui.favourites.searches.interfaces.SPSavedContentNotificationCenterView;
import com.tornemex.ie.ui.search.create.main.SearchManager;

import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class SPSavedAdsNotificationCenterPresenterImpl_Factory implements Provider<SPSavedAdsNotificationCenterPresenterImpl> {
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<SPSavedContentNotificationCenterView> viewProvider;

  public final javax.inject.Provider<SearchManager> searchManagerProvider;

  public final Provider<SpSavedAdsNotificationCenterInteractor> interactorProvider;

  /**
   * Held as the concrete factory type, so the value get returns has to be cast back to
   * LogAdFeaturesEventsUseCase.
   */
  public final LogAdFeaturesEventsUseCase_Factory logAdFeaturesEventsUseCaseProvider;

  public final AdEventParamsMapper_Factory adEventParamsMapperProvider;

  public final javax.inject.Provider<CoroutineContext> coroutineContextProvider;

  public SPSavedAdsNotificationCenterPresenterImpl_Factory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SPSavedContentNotificationCenterView> viewProvider,
      javax.inject.Provider<SearchManager> searchManagerProvider,
      Provider<SpSavedAdsNotificationCenterInteractor> interactorProvider,
      LogAdFeaturesEventsUseCase_Factory logAdFeaturesEventsUseCaseProvider,
      AdEventParamsMapper_Factory adEventParamsMapperProvider,
      javax.inject.Provider<CoroutineContext> coroutineContextProvider) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.interactorProvider = interactorProvider;
    this.logAdFeaturesEventsUseCaseProvider = logAdFeaturesEventsUseCaseProvider;
    this.adEventParamsMapperProvider = adEventParamsMapperProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public SPSavedAdsNotificationCenterPresenterImpl get() {
    // Arguments follow the constructor's order: context, view, search manager, interactor, use
    // case, mapper, coroutine context. If the presenter's constructor changes, this call must be
    // reordered to match. A provider that throws stops the presenter from being created.
    return new SPSavedAdsNotificationCenterPresenterImpl(contextProvider.get(), viewProvider.get(), searchManagerProvider.get(), interactorProvider.get(), (LogAdFeaturesEventsUseCase) logAdFeaturesEventsUseCaseProvider.get(), (AdEventParamsMapper) adEventParamsMapperProvider.get(), coroutineContextProvider.get());
  }
}
