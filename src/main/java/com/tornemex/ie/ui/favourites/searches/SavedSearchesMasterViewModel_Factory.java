/*
 * Builds a new saved-searches master view model on each get call from a login manager, a master
 * interactor, a screen-view logging use case and a screen-view params mapper. It takes the same
 * inputs as the saved-ads master view model factory plus the interactor, which is passed second in
 * the constructor call.
 */
package com.tornemex.ie.ui.favourites.searches;

import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper;
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper_Factory;
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase;
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase_Factory;
import com.tornemex.ie.ui.favourites.searches.interfaces.SavedSearchesMasterInteractor;
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager;

import dagger.internal.Provider;

public final class SavedSearchesMasterViewModel_Factory implements Provider<SavedSearchesMasterViewModel> {
  public final javax.inject.Provider<DaftLoginManager> loginManagerProvider;

  /**
   * Typed as dagger.internal.Provider, unlike the login manager provider; the view model receives
   * whatever instance this provider returns at build time.
   */
  public final Provider<SavedSearchesMasterInteractor> interactorProvider;

  public final LogScreenViewEventsUseCase_Factory logScreenViewEventsUseCaseProvider;

  public final ScreenViewEventParamsMapper_Factory screenViewEventParamsMapperProvider;

  public SavedSearchesMasterViewModel_Factory(javax.inject.Provider<DaftLoginManager> loginManagerProvider,
      Provider<SavedSearchesMasterInteractor> interactorProvider,
      LogScreenViewEventsUseCase_Factory logScreenViewEventsUseCaseProvider,
      ScreenViewEventParamsMapper_Factory screenViewEventParamsMapperProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.interactorProvider = interactorProvider;
    this.logScreenViewEventsUseCaseProvider = logScreenViewEventsUseCaseProvider;
    this.screenViewEventParamsMapperProvider = screenViewEventParamsMapperProvider;
  }

  @Override
  public SavedSearchesMasterViewModel get() {
    // The two concrete factories' results are cast to the use case and mapper types. Keep the four
    // arguments in this order if the constructor changes.
    return new SavedSearchesMasterViewModel(loginManagerProvider.get(), interactorProvider.get(), (LogScreenViewEventsUseCase) logScreenViewEventsUseCaseProvider.get(), (ScreenViewEventParamsMapper) screenViewEventParamsMapperProvider.get());
  }
}
