/*
 * Holds analytics use cases and event mappers for the property details screen. Its one method,
 * logContactEvents, reads the current ad from propertyDetailsManager. It logs lead events through
 * leadsEventsUseCase, with parameters built by adEventParamsMapper.
 */
package com.tornemex.ie.ui.search.details.main

import androidx.lifecycle.ViewModel
import com.tornemex.ie.domain.mapper.AdEventParamsMapper
import com.tornemex.ie.domain.mapper.MapEventParamsMapper
import com.tornemex.ie.domain.mapper.ScreenViewEventParamsMapper
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdFeaturesEventsUseCase
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdLeadsEventsUseCase
import com.tornemex.ie.domain.usecase.analytics.maps.LogMapEventsUseCase
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase

class PropertyDetailsViewModel(
		val leadsEventsUseCase: LogAdLeadsEventsUseCase,
		val featuresEventsUseCase: LogAdFeaturesEventsUseCase,
		val mapEventsUseCase: LogMapEventsUseCase,
		val mapEventParamsMapper: MapEventParamsMapper,
		val adEventParamsMapper: AdEventParamsMapper,
		val propertyDetailsManager: PropertyDetailsManager,
		val screenViewEventsUseCase: LogScreenViewEventsUseCase,
		val screenViewEventParamsMapper: ScreenViewEventParamsMapper
) : ViewModel() {

	/**
	 * Logs nothing when the manager has no ad or the ad has no seller. Otherwise it always logs a
	 * call click. It also logs a phone confirmation when the seller's alternativePhone is null or
	 * empty. Example: alternativePhone "" gives two events; "0851234567" gives one.
	 */
	fun logContactEvents() {
		propertyDetailsManager.daftAd?.also { daftAd ->
			daftAd.seller?.also {
				leadsEventsUseCase.logAdLeadsEvent(
						adEventParamsMapper.createParams(AdEventParamsMapper.AdEventType.AdEventDetails, true, null),
						LogAdLeadsEventsUseCase.LogAdLeadsEventType.LogAdCallClick
				)

				if (it.alternativePhone.isNullOrEmpty()) {
					leadsEventsUseCase.logAdLeadsEvent(
							adEventParamsMapper.createParams(AdEventParamsMapper.AdEventType.AdEventDetails, true, null),
							LogAdLeadsEventsUseCase.LogAdLeadsEventType.LogAdPhoneConfirmation
					)
				}
			}
		}
	}
}
