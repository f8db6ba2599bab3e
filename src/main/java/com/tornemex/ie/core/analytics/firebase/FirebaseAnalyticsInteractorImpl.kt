/*
 * Wraps the Firebase Analytics instance for a Context and logs a named event twice: once in the
 * in-memory EventTracker list and once in Firebase, where the stored user id is attached. The
 * companion builds string-only Bundles of event parameters, which callers then pass to Firebase
 * logging themselves.
 */
package com.tornemex.ie.core.analytics.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsInteractorImpl(val context: Context) : FirebaseAnalyticsInteractor {

    /**
     * Obtained once, at construction; AnalyticsInteractorImpl reads this field directly after
     * casting the interface to this class.
     */
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Records the event first in EventTracker, with no properties. It then sends the event to
     * Firebase with an empty Bundle, which logFirebaseEvent fills with user_id keys when a stored
     * id exists.
     */
    fun logEvent(eventName: String) {
        trackEvent(eventName) // Log to custom EventTracker
        val bundle = Bundle() // Log to Firebase
        logFirebaseEvent(firebaseAnalytics, eventName, bundle, context)
    }

    companion object {
        fun createCategoryAreaBundle(
            category: String, area: String
        ): Bundle {
            return Bundle().apply {
                putString("category", category)
                putString("area", area)
            }
        }

        /**
         * The values are nullable and are put as they are, so a null argument becomes a key mapped
         * to null in the Bundle rather than a missing key.
         */
        fun createCategoryAreaAgentBundle(
            category: String?, area: String?, agentId: String?
        ): Bundle {
            return Bundle().apply {
                putString("category", category)
                putString("area", area)
                putString("agent_id", agentId)
            }
        }

        fun createCategoryAreaCustomBundle(
            category: String, area: String, key: String, value: String
        ): Bundle {
            return Bundle().apply {
                putString("category", category)
                putString("area", area)
                // A Bundle keeps one value per key, so a key of "category" or "area" replaces the
                // value put just above.
                putString(key, value)
            }
        }

        fun createSingleParamBundle(key: String, value: String): Bundle {
            return Bundle().apply {
                putString(key, value)
            }
        }
    }
}
