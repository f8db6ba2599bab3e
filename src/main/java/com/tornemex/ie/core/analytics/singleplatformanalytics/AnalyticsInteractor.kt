/*
 * Empty interface with no members, implemented by AnalyticsInteractorImpl below.
 */
package com.tornemex.ie.core.analytics.singleplatformanalytics

interface AnalyticsInteractor
