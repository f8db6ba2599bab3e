/*
 * Maps a push-notification event kind to an event_action string and logs one
 * push_notification_interaction event through LogEventUseCase. The public method picks the action
 * from the sealed type. The private helper then merges that action and the caller's label with the
 * brand and ad fields from PushNotificationEventParams into a single map before logging.
 */
package com.tornemex.ie.domain.usecase.analytics.notifications

import com.tornemex.ie.domain.model.PushNotificationEventParams
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase

class LogPushNotificationsEventsUseCase(
    private val logEventUseCase: LogEventUseCase
) {
    fun logPushNotificationEvent(
        params: PushNotificationEventParams,
        type: LogPushNotificationsEventsType,
        eventLabel: String,
    ) {
        // The when covers every subtype of the sealed type, so adding a subtype forces a new
        // branch here; the two branches differ only in the action text.
        when(type) {
            is LogPushNotificationsEventsType.LogNotificationReceived -> {
                logPushEvent(
                    eventAction = "notification received",
                    eventLabel = eventLabel,
                    params = params,
                )
            }
            is LogPushNotificationsEventsType.LogNotificationOpened -> {
                logPushEvent(
                    eventAction = "notification opened",
                    eventLabel = eventLabel,
                    params = params,
                )
            }
        }
    }

    private fun logPushEvent(
        eventAction: String,
        eventLabel: String,
        params: PushNotificationEventParams,
    ) {
        // Both groups are copied into one mutable map whose values are typed Any?, so nulls from
        // params are accepted. Their keys never overlap, so neither putAll overwrites the other.
        val map = mutableMapOf<String, Any?>()
        val coreMap = mapOf(
            "event_action" to eventAction,
            "event_label" to eventLabel,
        )
        map.putAll(coreMap)
        val adParamsMap = mapOf(
            "distilled_brand" to "daft",
            "ad_id" to params.adId,
            "user_login_status" to params.userLoginStatus,
        )
        map.putAll(adParamsMap)
        logEventUseCase.logEvent("push_notification_interaction", map)
    }

    sealed class LogPushNotificationsEventsType {
        data object LogNotificationReceived: LogPushNotificationsEventsType()
        data object LogNotificationOpened: LogPushNotificationsEventsType()
    }
}
