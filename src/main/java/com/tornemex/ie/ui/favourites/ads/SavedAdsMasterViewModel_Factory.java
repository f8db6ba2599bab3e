/*
 * Creates a fresh saved-ads master view model on each get call. It combines a login manager from a
 * javax.inject.Provider with a screen-view logging use case and a params mapper taken from their
 * concrete factories.
 */
package com.tornemex.ie.ui.favourites.ads;

import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper;
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper_Factory;
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase;
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase_Factory;
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager;

import dagger.internal.Provider;

public final class SavedAdsMasterViewModel_Factory implements Provider<SavedAdsMasterViewModel> {
  /**
   * Only this dependency is looked up through an injected provider; the other two come from
   * factories fixed at construction.
   */
  public final javax.inject.Provider<DaftLoginManager> loginManagerProvider;

  public final LogScreenViewEventsUseCase_Factory logScreenViewEventsUseCaseProvider;

  public final ScreenViewEventParamsMapper_Factory screenViewEventParamsMapperProvider;

  public SavedAdsMasterViewModel_Factory(javax.inject.Provider<DaftLoginManager> loginManagerProvider,
      LogScreenViewEventsUseCase_Factory logScreenViewEventsUseCaseProvider,
      ScreenViewEventParamsMapper_Factory screenViewEventParamsMapperProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.logScreenViewEventsUseCaseProvider = logScreenViewEventsUseCaseProvider;
    this.screenViewEventParamsMapperProvider = screenViewEventParamsMapperProvider;
  }

  @Override
  public SavedAdsMasterViewModel get() {
    // Both factory results are cast to the exact types the view model constructor expects.
    // Argument order follows that constructor: login manager, use case, mapper.
    return new SavedAdsMasterViewModel(loginManagerProvider.get(), (LogScreenViewEventsUseCase) logScreenViewEventsUseCaseProvider.get(), (ScreenViewEventParamsMapper) screenViewEventParamsMapperProvider.get());
  }
}
