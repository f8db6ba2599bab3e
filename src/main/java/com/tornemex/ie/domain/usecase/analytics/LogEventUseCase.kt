/*
 * Records an analytics event in two places. It first appends the event with a timestamp to the
 * shared EventTracker.events list. It then sends the event to Firebase Analytics, converting the
 * payload map into a Bundle. Callers can use an instance as a function, because invoke forwards to
 * logEvent.
 */
package com.tornemex.ie.domain.usecase.analytics

import android.os.Bundle
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.event.logger.data.AnalyticsEvent
import com.tornemex.ie.event.logger.data.EventCategory
import com.tornemex.ie.event.logger.data.EventTracker

class LogEventUseCase(val analyticsInteractor: FirebaseAnalyticsInteractorImpl) {

    operator fun invoke(kind: String, payload: Map<String, Any?>? = null) = logEvent(kind, payload)

    fun logEvent(event: String, payload: Map<String, Any?>?) {
        // The tracker entry gets an empty map for a null payload, while Firebase then receives a
        // null bundle instead.
        EventTracker.events.add(
            AnalyticsEvent(
                event,
                payload ?: emptyMap(),
                EventCategory.FIREBASE,
                System.currentTimeMillis()
            )
        )
        if (payload != null) {
            // Only Boolean, Double, Int and String values can go into the bundle; null values are skipped
            val bundle = Bundle()
            for ((key, value) in payload) {
                // A value of any other type, such as a Long or Float, is left out of the bundle
                // and passed to CrashlyticsUtil.logException, once per such entry. The event is
                // still sent with the remaining keys.
                when (value) {
                    null -> {}
                    is Boolean -> bundle.putBoolean(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Int -> bundle.putInt(key, value)
                    is String -> bundle.putString(key, value)
                    else -> CrashlyticsUtil.logException(UnsupportedOperationException("Type is not supported."))
                }
            }
            analyticsInteractor.firebaseAnalytics.logEvent(event, bundle)
        } else {
            analyticsInteractor.firebaseAnalytics.logEvent(event, null)
        }
    }
}
