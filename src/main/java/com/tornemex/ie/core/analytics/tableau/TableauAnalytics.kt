/*
 * Empty interface with no members, implemented by TableauAnalyticsImpl.
 */
package com.tornemex.ie.core.analytics.tableau

interface TableauAnalytics
