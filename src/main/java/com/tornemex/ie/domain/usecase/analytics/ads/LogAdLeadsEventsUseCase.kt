/*
 * Turns ad lead interactions into named analytics events for LogEventUseCase, each built by
 * sendEvent from a category, an action and the ad's parameter map. logAdLeadsEvent picks the event
 * name and labels for each LogAdLeadsEventType case. Call reveals and sent messages also log a
 * second "lead" event, and call reveals also post a PHONE_REVEAL tracking body through the
 * TableauAnalytics dependency.
 */
package com.tornemex.ie.domain.usecase.analytics.ads

import com.tornemex.ie.core.analytics.tableau.TableauAnalytics
import com.tornemex.ie.core.analytics.tableau.TableauAnalyticsImpl
import com.tornemex.ie.domain.model.AdEventParams
import com.tornemex.ie.domain.model.toAnalyticsMap
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase
import com.tornemex.ie.network.models.tracking.AnalyticsEventBody

class LogAdLeadsEventsUseCase(
    private val logEventUseCase: LogEventUseCase,
    private val tableauAnalytics: TableauAnalytics
) {
    /**
     * Cash and mortgage clicks share one event name and differ only by action; message clicks send
     * a null action, and ad views send a null category and action.
     */
    fun logAdLeadsEvent(params: AdEventParams, type: LogAdLeadsEventType) {
        when(type) {
            LogAdLeadsEventType.LogAdView -> {
                sendEvent("ad_view", null, null, params)
            }
            LogAdLeadsEventType.LogAdCashPaymentClick -> {
                sendEvent("ad_message_payment_click", "ad leads", "ad email cash payment selected", params)
            }
            LogAdLeadsEventType.LogAdMortgagePaymentClick -> {
                sendEvent("ad_message_payment_click", "ad leads", "ad email mortgage payment selected", params)
            }
            LogAdLeadsEventType.LogAdCallClick -> {
                sendEvent("ad_phone_click", "ad leads", "phone reveal", params)
                // A null ad id becomes -1 and a null advertising type becomes an empty string in
                // the tracking body.
                val adId = params.adId?.toInt() ?: -1
                val advertisingType = params.advertisingType ?: ""
                (tableauAnalytics as TableauAnalyticsImpl).adDetailsApi.postTrackEvent(
                    AnalyticsEventBody(adId, advertisingType, "PHONE_REVEAL")
                )
                // The lead event is issued after the tracking post, so a call reveal runs in
                // order: ad_phone_click, the PHONE_REVEAL post, then lead.
                sendEvent("lead", "ad leads", "phone reveal", params)

            }
            LogAdLeadsEventType.LogAdPhoneConfirmation -> {
                sendEvent("ad_phone_click", "ad leads", "phone confirmation", params)
            }
            LogAdLeadsEventType.LogAdMessageClick -> {
                sendEvent("ad_message_click", "ad leads", null, params)
            }
            LogAdLeadsEventType.LogAdMessageSuccess -> {
                sendEvent("ad_message_success", "ad leads", "ad message sent", params)
                sendEvent("lead", "ad leads", "ad message sent", params)
            }
        }
    }

    /**
     * Category and action are added first, then putAll adds the params map, so any matching key
     * from toAnalyticsMap replaces them; null values stay in the map as entries.
     */
    private fun sendEvent(eventName: String, category: String?, action: String?, params: AdEventParams) {
        val values = mutableMapOf<String, Any?>(
            "event_category" to category,
            "event_action" to action,
        )
        values.putAll(params.toAnalyticsMap())
        logEventUseCase.logEvent(eventName, values)
    }

    sealed class LogAdLeadsEventType {
        data object LogAdView : LogAdLeadsEventType()
        data object LogAdCashPaymentClick : LogAdLeadsEventType()
        data object LogAdMortgagePaymentClick : LogAdLeadsEventType()
        data object LogAdCallClick : LogAdLeadsEventType()
        data object LogAdPhoneConfirmation : LogAdLeadsEventType()
        data object LogAdMessageClick : LogAdLeadsEventType()
        data object LogAdMessageSuccess : LogAdLeadsEventType()

    }
}
