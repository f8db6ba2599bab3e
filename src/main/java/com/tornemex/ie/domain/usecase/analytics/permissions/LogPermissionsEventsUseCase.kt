/*
 * Records push-notification and location permission analytics in two ways, chosen by the
 * PermissionsEventType passed to logPermissionEvent. The two Log types become an event named
 * set_permission_push_notifications, sent through logPushEvent and LogEventUseCase and labelled
 * authorised or denied. The six property types each call trackEventWithParam and then set a
 * Firebase user property through the analytics interactor held by LogEventUseCase. logEventUseCase
 * is lateinit, so it must be assigned before any method here runs.
 */
package com.tornemex.ie.domain.usecase.analytics.permissions

import com.tornemex.ie.core.analytics.firebase.trackEventWithParam
import com.tornemex.ie.domain.model.PermissionsEventParams
import com.tornemex.ie.domain.usecase.analytics.LogEventUseCase

class LogPermissionsEventsUseCase {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and every
     * branch of logPermissionEvent and logPushEvent reads it.
     */
    lateinit var logEventUseCase: LogEventUseCase

    fun logPermissionEvent(
        params: PermissionsEventParams,
        type: PermissionsEventType,
    ) {
        // The when covers every subtype of the sealed type, so a new subtype fails to compile
        // until it gets a branch.
        when(type) {
            PermissionsEventType.LogSetPermissionPushNotificationsGranted -> {
                logPushEvent(
                    eventAction = "set_permission_push_notifications",
                    eventLabel = "authorised",
                    params = params,
                )
            }
            PermissionsEventType.LogSetPermissionPushNotificationsDenied -> {
                logPushEvent(
                    eventAction = "set_permission_push_notifications",
                    eventLabel = "denied",
                    params = params,
                )
            }
            // Each property branch passes the same key and value to trackEventWithParam and to
            // setUserProperty; here the key is permission_push_notif and the value is authorised.
            PermissionsEventType.SetPermissionPushNotificationsPropertyGranted -> {
                val analyticsInteractor = logEventUseCase.analyticsInteractor
                trackEventWithParam("setUserProperty", "permission_push_notif", "authorised")
                analyticsInteractor.firebaseAnalytics.setUserProperty("permission_push_notif", "authorised")
            }
            PermissionsEventType.SetPermissionPushNotificationsPropertyDenied -> {
                val analyticsInteractor = logEventUseCase.analyticsInteractor
                trackEventWithParam("setUserProperty", "permission_push_notif", "denied")
                analyticsInteractor.firebaseAnalytics.setUserProperty("permission_push_notif", "denied")
            }
            // The not-set state is recorded as the value not_determined rather than by leaving the
            // property absent.
            PermissionsEventType.SetPermissionPushNotificationsPropertyNotSet -> {
                val analyticsInteractor = logEventUseCase.analyticsInteractor
                trackEventWithParam("setUserProperty", "permission_push_notif", "not_determined")
                analyticsInteractor.firebaseAnalytics.setUserProperty("permission_push_notif", "not_determined")
            }
            // The location branches follow the push pattern but use the key permission_location.
            PermissionsEventType.SetPermissionLocationPropertyGranted -> {
                val analyticsInteractor = logEventUseCase.analyticsInteractor
                trackEventWithParam("setUserProperty", "permission_location", "authorised")
                analyticsInteractor.firebaseAnalytics.setUserProperty("permission_location", "authorised")
            }
            PermissionsEventType.SetPermissionLocationPropertyDenied -> {
                val analyticsInteractor = logEventUseCase.analyticsInteractor
                trackEventWithParam("setUserProperty", "permission_location", "denied")
                analyticsInteractor.firebaseAnalytics.setUserProperty("permission_location", "denied")
            }
            PermissionsEventType.SetPermissionLocationPropertyNotSet -> {
                val analyticsInteractor = logEventUseCase.analyticsInteractor
                trackEventWithParam("setUserProperty", "permission_location", "not_determined")
                analyticsInteractor.firebaseAnalytics.setUserProperty("permission_location", "not_determined")
            }
        }
    }

    /**
     * Unlike the notification use case, the action string becomes the event name itself and is not
     * put into the parameter map. For a granted push permission, the result is an event named
     * set_permission_push_notifications with event_label authorised, user_id, distilled_brand daft
     * and user_login_status.
     */
    fun logPushEvent(
        eventAction: String,
        eventLabel: String,
        params: PermissionsEventParams,
    ) {
        val map = mutableMapOf<String, Any?>()
        val coreMap = mapOf(
            "event_label" to eventLabel,
        )
        map.putAll(coreMap)
        val adParamsMap = mapOf(
            "user_id" to params.userId,
            "distilled_brand" to "daft",
            "user_login_status" to params.userLoginStatus,
        )
        map.putAll(adParamsMap)
        logEventUseCase.logEvent(eventAction, map)
    }

    /**
     * Types named Log produce events, and types named Property set user properties; both
     * permissions have Granted and Denied, and the property types add NotSet.
     */
    sealed class PermissionsEventType {
        data object LogSetPermissionPushNotificationsGranted: PermissionsEventType()
        data object LogSetPermissionPushNotificationsDenied: PermissionsEventType()
        data object SetPermissionPushNotificationsPropertyGranted: PermissionsEventType()
        data object SetPermissionPushNotificationsPropertyDenied: PermissionsEventType()
        data object SetPermissionPushNotificationsPropertyNotSet: PermissionsEventType()
        data object SetPermissionLocationPropertyGranted: PermissionsEventType()
        data object SetPermissionLocationPropertyDenied: PermissionsEventType()
        data object SetPermissionLocationPropertyNotSet: PermissionsEventType()
    }
}
