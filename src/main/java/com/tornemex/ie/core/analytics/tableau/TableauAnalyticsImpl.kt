/*
 * Implements TableauAnalytics with no members of its own, only holding the given AdDetailsApi.
 */
package com.tornemex.ie.core.analytics.tableau

import com.tornemex.ie.network.api.AdDetailsApi

class TableauAnalyticsImpl(val adDetailsApi: AdDetailsApi):
    TableauAnalytics {}
