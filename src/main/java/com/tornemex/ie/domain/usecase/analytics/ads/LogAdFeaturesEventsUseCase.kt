/*
 * Turns interactions on an ad screen into analytics events. logEvent maps each
 * LogAdFeaturesEventType to an event name, plus an optional action and label. logAdEvent then
 * builds the payload and hands it to the injected LogEventUseCase. logEventUseCase must be
 * injected before any logging call, because reading an unset lateinit property throws.
 */
package com.tornemex.ie.domain.usecase.analytics.ads

import com.tornemex.ie.domain.model.AdEventParams
import com.tornemex.ie.domain.model.toAnalyticsMap
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdFeaturesEventsUseCase.LogAdFeaturesEventType.*
import javax.inject.Inject

class LogAdFeaturesEventsUseCase {
    @Inject
    lateinit var logEventUseCase: LogEventUseCase

    fun logEvent(params: AdEventParams, type: LogAdFeaturesEventType) {
        // The when is exhaustive over the sealed class, so adding a subtype needs a new branch
        // here. Several types share one event name and differ only by label or action. For
        // example, the brochure, floor plan and site plan downloads all log ad_file_click with
        // different labels.
        when (type) {
            is LogDownloadBrochureClick -> logAdEvent("ad_file_click", label = "brochure", params = params)
            is LogAdShareClicked -> logAdEvent("ad_share_click", params = params)
            is LogCreateAdSavedClick -> logAdEvent(name = "saved_ad_click", action = "create saved ad", params = params)
            is LogDeleteAdSavedClick -> logAdEvent(name = "saved_ad_click", action = "delete saved ad", params = params)
            is LogDownloadFloorPlanClick -> logAdEvent("ad_file_click", label = "floor plan", params = params)
            is LogDownloadSitePlanClick -> logAdEvent("ad_file_click", label = "site plan", params = params)
            is LogFeaturesEventOffClick -> logAdEvent(
                name = "ad_price_change_alert",
                action = "ad price change alert off",
                params = params
            )

            is LogFeaturesEventOnClick -> logAdEvent(
                name = "ad_price_change_alert",
                action = "ad price change alert on",
                params = params
            )

            LogAdGalleryClicked -> logAdEvent(
                name = "ad_image_gallery_open",
                params = params
            )

            LogAdVirtualTourClick -> logAdEvent(
                name = "ad_virtual_tour_click",
                params = params
            )
        }
    }

    private fun logAdEvent(
        name: String,
        action: String? = null,
        label: String? = null,
        params: AdEventParams
    ) {
        // Action and label default to null, and LogEventUseCase skips null values when filling the
        // bundle. So ad_share_click reaches Firebase with only the category and the ad params.
        logEventUseCase.logEvent(
            name,
            mutableMapOf<String, Any?>(
                "event_category" to "ad features",
                "event_action" to action,
                "event_label" to label
            ).apply {
                // The ad params are added last, so a key named event_category, event_action or
                // event_label in toAnalyticsMap would replace the fixed value.
                putAll(params.toAnalyticsMap())
            }
        )
    }

    /**
     * Every subtype is a stateless data object. Because of this, the is checks and the bare
     * matches in logEvent select the same branches.
     */
    sealed class LogAdFeaturesEventType {
        data object LogFeaturesEventOnClick : LogAdFeaturesEventType()
        data object LogFeaturesEventOffClick : LogAdFeaturesEventType()
        data object LogDownloadBrochureClick : LogAdFeaturesEventType()
        data object LogAdShareClicked : LogAdFeaturesEventType()
        data object LogCreateAdSavedClick : LogAdFeaturesEventType()
        data object LogDeleteAdSavedClick : LogAdFeaturesEventType()
        data object LogDownloadFloorPlanClick : LogAdFeaturesEventType()
        data object LogDownloadSitePlanClick : LogAdFeaturesEventType()
        data object LogAdGalleryClicked : LogAdFeaturesEventType()
        data object LogAdVirtualTourClick : LogAdFeaturesEventType()
    }
}
