/*
 * Turns a screen identifier into a "screen_view" analytics event and records it in two places.
 * logScreenView maps each ScreenViewEventType to a fixed display name and passes it to
 * sendScreenViewEvent. sendScreenViewEvent appends an AnalyticsEvent to the shared
 * EventTracker.events list and logs the same name, class and extra params to Firebase Analytics.
 * Both records are built from the same inputs and carry the same keys.
 */
package com.tornemex.ie.domain.usecase.analytics.screens

import android.content.Context
import android.os.Bundle

import com.tornemex.ie.domain.model.ScreenViewEventParams
import com.tornemex.ie.domain.model.toScreenViewMap
import com.tornemex.ie.event.logger.data.AnalyticsEvent
import com.tornemex.ie.event.logger.data.EventCategory
import com.tornemex.ie.event.logger.data.EventTracker
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds only a Context, which is used to get the FirebaseAnalytics instance on each send.
 */
class LogScreenViewEventsUseCase(private val context: Context) {
    fun logScreenView(
        params: ScreenViewEventParams,
        className: String,
        type: ScreenViewEventType,
    ) {
        // The when covers every subtype of the sealed type, so a new ScreenViewEventType subtype
        // needs its own branch here with its screen name.
        when (type) {
            is ScreenViewEventType.HomeScreen ->
                sendScreenViewEvent(screenName = "Home Screen", className, params)
            is ScreenViewEventType.SearchFiltersScreen ->
                sendScreenViewEvent(screenName = "Search Filters Screen", className, params)
            is ScreenViewEventType.SearchResultsScreen ->
                sendScreenViewEvent(screenName = "Search Results Screen", className, params)
            is ScreenViewEventType.PropertyDetailsScreen ->
                sendScreenViewEvent(screenName = "Property Details Screen", className, params)
            is ScreenViewEventType.SavedSearchesScreen ->
                sendScreenViewEvent(screenName = "Saved Searches Screen", className, params)
            is ScreenViewEventType.SavedAdsScreen ->
                sendScreenViewEvent(screenName = "Saved Ads Screen", className, params)
            is ScreenViewEventType.MyAccountScreen ->
                sendScreenViewEvent(screenName = "My Account Screen", className, params)
            is ScreenViewEventType.MyCreatedAdsScreen ->
                sendScreenViewEvent(screenName = "My Created Ads Screen", className, params)
            is ScreenViewEventType.ContactFormScreen ->
                sendScreenViewEvent(screenName = "Contact Form Screen", className, params)
            is ScreenViewEventType.MessageSentSuccessScreen ->
                sendScreenViewEvent(screenName = "Message Sent Success Screen", className, params)
        }
    }

    /**
     * This method is public, so callers can also send screen names outside the fixed set in
     * logScreenView.
     */
    fun sendScreenViewEvent(
        screenName: String,
        screenClass: String,
        params: ScreenViewEventParams,
    ) {
        // Keys from params.toScreenViewMap() are added after screen_name and screen_class, so the
        // params value wins on a clash. For example, a params map holding screen_name "X" makes
        // the stored event's screen_name "X".
        EventTracker.events += AnalyticsEvent(
            eventName = "screen_view",
            properties = mapOf(
                "screen_name" to screenName,
                "screen_class" to screenClass,
            ) + params.toScreenViewMap(),
            category = EventCategory.FIREBASE,
            timestamp = System.currentTimeMillis(),
        )

        FirebaseAnalytics.getInstance(context).logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
                // Params are put after the two standard keys, so a duplicate key overwrites them
                // here too. Every value is sent as its toString() text, not as a typed number.
                params.toScreenViewMap().forEach {
                    putString(it.key, it.value.toString())
                }
            },
        )
    }

    /**
     * Each object names one screen, and logScreenView supplies its display name.
     */
    sealed class ScreenViewEventType {
        data object HomeScreen : ScreenViewEventType()
        data object SearchFiltersScreen : ScreenViewEventType()
        data object SearchResultsScreen : ScreenViewEventType()
        data object PropertyDetailsScreen : ScreenViewEventType()
        data object SavedSearchesScreen : ScreenViewEventType()
        data object SavedAdsScreen : ScreenViewEventType()
        data object MyAccountScreen : ScreenViewEventType()
        data object MyCreatedAdsScreen : ScreenViewEventType()
        data object ContactFormScreen : ScreenViewEventType()
        data object MessageSentSuccessScreen : ScreenViewEventType()
    }
}
