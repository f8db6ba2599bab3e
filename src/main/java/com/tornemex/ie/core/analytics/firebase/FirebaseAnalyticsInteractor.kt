/*
 * Empty interface with no members; AnalyticsInteractorImpl receives it as a constructor parameter
 * and casts it.
 */
package com.tornemex.ie.core.analytics.firebase

interface FirebaseAnalyticsInteractor
