/*
 * Sends fixed app events both to the in-memory EventTracker list and to Firebase Analytics,
 * reaching the Firebase instance through the concrete Firebase interactor. Each method first
 * records the event locally and then builds a Bundle with the same key and value for Firebase.
 * Only trackSavedSearchCreated and trackSavedSearchDeleted go through logFirebaseEvent, so only
 * their events carry user_id and user_id_built_in. The other methods call
 * FirebaseAnalytics.logEvent directly, and their events carry no user id.
 */
package com.tornemex.ie.core.analytics.singleplatformanalytics

import android.os.Bundle
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractor
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithParam
import com.tornemex.ie.core.analytics.tableau.TableauAnalytics
import com.tornemex.ie.event.logger.data.AnalyticsEvent
import com.tornemex.ie.event.logger.data.EventCategory
import com.tornemex.ie.event.logger.data.EventTracker

/**
 * Every method casts firebaseAnalyticsInteractor to FirebaseAnalyticsInteractorImpl, so any other
 * implementation fails with ClassCastException on first use.
 */
class AnalyticsInteractorImpl(
    val tableauAnalytics: TableauAnalytics,
    val firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor
) : AnalyticsInteractor {

    /**
     * Builds the same EventTracker entry as the top-level trackEvent, but logs to Firebase with a
     * null Bundle, so no user id parameters are attached.
     */
    fun trackEvent(eventName: String) {
        // Log to custom EventTracker
        EventTracker.events.add(
            AnalyticsEvent(
                eventName = eventName,
                properties = emptyMap(),
                category = EventCategory.FIREBASE,
                timestamp = System.currentTimeMillis()
            )
        )
        // Log to Firebase without parameters
        val firebaseImpl = (firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl)
        firebaseImpl.firebaseAnalytics.logEvent(eventName, null)
    }

    /**
     * The local record and the Firebase event both use the key tag_label with the same label
     * value.
     */
    fun trackTagLabel(eventName: String, label: String) {
        val firebaseImpl = (firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl)
        trackEventWithParam(eventName, "tag_label", label)
        val bundle = Bundle().apply {
            putString("tag_label", label)
        }
        firebaseImpl.firebaseAnalytics.logEvent(eventName, bundle)
    }

    /**
     * A fixed event whose form_load_label is always "app action"; it is logged straight to
     * Firebase without a user id.
     */
    fun trackLoginFormOpened() {
        val eventName = "login_form_opened"
        val propertyKey = "form_load_label"
        val propertyValue = "app action"

        val firebaseImpl = (firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl)
        trackEventWithParam(eventName, propertyKey, propertyValue)
        val bundle = FirebaseAnalyticsInteractorImpl.createSingleParamBundle(propertyKey, propertyValue)
        firebaseImpl.firebaseAnalytics.logEvent(eventName, bundle)
    }

    fun trackSavedSearchCreated(emailSelected: Boolean, pushSelected: Boolean) {
        // The flags are checked in order: both true gives "email and push", email alone gives
        // "email", push alone gives "push", and neither gives "none".
        val label = when {
            emailSelected && pushSelected -> "email and push"
            emailSelected -> "email"
            pushSelected -> "push"
            else -> "none"
        }
        val eventName = "saved_search_created"
        val propertyKey = "create_saved_search_label"

        val firebaseImpl = (firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl)
        trackEventWithParam(eventName, propertyKey, label)
        val bundle = FirebaseAnalyticsInteractorImpl.createSingleParamBundle(propertyKey, label)
        // Goes through logFirebaseEvent with the implementation's context, so the stored user id
        // is added to the Bundle.
        logFirebaseEvent(firebaseImpl.firebaseAnalytics, eventName, bundle, firebaseImpl.context)
    }

    fun trackSavedSearchDeleted() {
        val eventName = "saved_search_deleted"
        val firebaseImpl = (firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl)
        // Fully qualified so it calls the top-level helper that only appends to EventTracker.
        // Unqualified, the name resolves to this class's own trackEvent, which would also log to
        // Firebase and send the event twice.
        com.tornemex.ie.core.analytics.firebase.trackEvent(eventName) // Log to custom EventTracker
        val bundle = Bundle()
        logFirebaseEvent(firebaseImpl.firebaseAnalytics, eventName, bundle, firebaseImpl.context)
    }
}
