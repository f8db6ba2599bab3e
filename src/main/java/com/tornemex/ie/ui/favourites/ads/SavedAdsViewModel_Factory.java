/*
 * Builds a new SavedAdsViewModel on every get call from an ad-features logging use case and an ad
 * event-params mapper. Both come from the concrete factories passed to the constructor.
 */
package com.tornemex.ie.ui.favourites.ads;

import com.tornemex.ie.domain.mapper.AdEventParamsMapper;
import com.tornemex.ie.domain.mapper.AdEventParamsMapper_Factory;
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdFeaturesEventsUseCase;
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdFeaturesEventsUseCase_Factory;

import dagger.internal.Provider;

public final class SavedAdsViewModel_Factory implements Provider<SavedAdsViewModel> {
  public final LogAdFeaturesEventsUseCase_Factory logAdFeaturesEventsUseCaseProvider;

  public final AdEventParamsMapper_Factory adEventParamsMapperProvider;

  public SavedAdsViewModel_Factory(
      LogAdFeaturesEventsUseCase_Factory logAdFeaturesEventsUseCaseProvider,
      AdEventParamsMapper_Factory adEventParamsMapperProvider) {
    this.logAdFeaturesEventsUseCaseProvider = logAdFeaturesEventsUseCaseProvider;
    this.adEventParamsMapperProvider = adEventParamsMapperProvider;
  }

  @Override
  public SavedAdsViewModel get() {
    // Each get call asks both factories again, and their results are cast to the constructor's
    // parameter types before use.
    return new SavedAdsViewModel((LogAdFeaturesEventsUseCase) logAdFeaturesEventsUseCaseProvider.get(), (AdEventParamsMapper) adEventParamsMapperProvider.get());
  }
}
