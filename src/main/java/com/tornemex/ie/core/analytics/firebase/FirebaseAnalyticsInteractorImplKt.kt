/*
 * Records analytics events in two places. The track* functions append an AnalyticsEvent to the
 * in-memory EventTracker.events list, tagged FIREBASE and stamped with the current time; they
 * differ only in the property map they build. logFirebaseEvent only sends to Firebase, after it
 * adds the stored user id to the Bundle. A caller that wants both records calls one of each with
 * the same event name and parameters, as trackScreen does. The JvmName annotation fixes the name
 * of the Java class that holds these top-level functions.
 */
@file:JvmName("FirebaseAnalyticsInteractorImplKt")

package com.tornemex.ie.core.analytics.firebase

import android.content.Context
import android.os.Bundle
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.event.logger.data.AnalyticsEvent
import com.tornemex.ie.event.logger.data.EventCategory
import com.tornemex.ie.event.logger.data.EventTracker
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Adds a FIREBASE event with no properties; nothing goes to Firebase from here.
 */
internal fun trackEvent(eventName: String) {
    EventTracker.events.add(
        AnalyticsEvent(
            eventName = eventName,
            properties = emptyMap(),
            category = EventCategory.FIREBASE,
            timestamp = System.currentTimeMillis()
        )
    )
}

internal fun trackEventWithCategory(eventName: String, categoryValue: String?) {
    // A null category is kept as an entry with a null value, not dropped from the map.
    val properties = mapOf("category" to categoryValue)

    val event = AnalyticsEvent(
        eventName = eventName,
        properties = properties,
        category = EventCategory.FIREBASE,
        timestamp = System.currentTimeMillis()
    )
    EventTracker.events.add(event)
}

internal fun trackEventWithCategoryArea(
    eventName: String, categoryValue: String, areaValue: String
) {
    // Both values are non-null here, so the map always has exactly the keys category and area.
    val properties = mapOf(
        "category" to categoryValue, "area" to areaValue
    )

    val event = AnalyticsEvent(
        eventName = eventName,
        properties = properties,
        category = EventCategory.FIREBASE,
        timestamp = System.currentTimeMillis()
    )
    EventTracker.events.add(event)
}

internal fun trackEventWithCategoryAreaAgent(
    eventName: String,
    categoryValue: String?,
    areaValue: String?,
    agentIdValue: String?
) {
    // Any of the three values may be null, and each null is stored as an entry, which mirrors
    // createCategoryAreaAgentBundle.
    val properties = mapOf(
        "category" to categoryValue, "area" to areaValue, "agent_id" to agentIdValue
    )

    val event = AnalyticsEvent(
        eventName = eventName,
        properties = properties,
        category = EventCategory.FIREBASE,
        timestamp = System.currentTimeMillis()
    )
    EventTracker.events.add(event)
}

internal fun trackEventWithCustomParam(
    eventName: String,
    categoryValue: String,
    areaValue: String,
    customParam: String,
    paramValue: String
) {
    // In mapOf a later pair with the same key wins. So if customParam is "category" or "area", the
    // custom value replaces the fixed one: customParam "area" with paramValue "x" yields area=x.
    val properties = mapOf(
        "category" to categoryValue, "area" to areaValue, customParam to paramValue
    )

    val event = AnalyticsEvent(
        eventName = eventName,
        properties = properties,
        category = EventCategory.FIREBASE,
        timestamp = System.currentTimeMillis()
    )
    EventTracker.events.add(event)
}

/**
 * Changes the caller's Bundle: user_id and user_id_built_in stay in it after the call, so a reused
 * Bundle keeps them.
 */
internal fun logFirebaseEvent(
    firebaseAnalytics: FirebaseAnalytics, eventName: String, bundle: Bundle, context: Context
) {
    // A stored id of -1 is treated as absent. An id of 42 puts "42" under both keys; -1 puts
    // neither key, and the event is logged without them.
    val userId = SharedDaftPreferencesUtils.getUserId(context).takeIf { it != -1 }
    userId?.let {
        bundle.putString("user_id", it.toString())
        bundle.putString("user_id_built_in", it.toString())
    }
    firebaseAnalytics.logEvent(eventName, bundle)
}

internal fun trackEventWithParam(
    eventName: String, labelPropertyKey: String, labelPropertyValue: String?
) {
    // Builds one entry whose key is chosen by the caller; the value may be null.
    val properties = mapOf(labelPropertyKey to labelPropertyValue)

    val event = AnalyticsEvent(
        eventName = eventName,
        properties = properties,
        category = EventCategory.FIREBASE,
        timestamp = System.currentTimeMillis()
    )
    EventTracker.events.add(event)
}

/**
 * Records an openScreen event carrying screenName in both EventTracker and Firebase. The
 * application context is used for the Firebase instance and for the user id lookup.
 */
fun trackScreen(context: Context, screenName: String) {
    val bundle = Bundle().apply {
        // The Bundle key matches the EventTracker property key passed on the next line, so both
        // records carry the same parameter name.
        putString("screenName", screenName)
    }
    trackEventWithParam("openScreen", "screenName", screenName)
    FirebaseAnalytics.getInstance(context.applicationContext)
        .let {
            logFirebaseEvent(it, "openScreen", bundle, context.applicationContext)
        }
}
