/*
 * Holds the ad-feature event use case and its parameter mapper for a screen, with no state or
 * logic of its own.
 */
package com.tornemex.ie.ui.favourites.ads

import androidx.lifecycle.ViewModel
import com.tornemex.ie.domain.mapper.AdEventParamsMapper
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdFeaturesEventsUseCase

class SavedAdsViewModel (
    val logAdFeatureEventUseCase: LogAdFeaturesEventsUseCase,
    val adEventParamsMapper: AdEventParamsMapper
) : ViewModel()
