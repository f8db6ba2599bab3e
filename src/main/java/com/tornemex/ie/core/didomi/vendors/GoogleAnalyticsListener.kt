/*
 * Maps consent for its Didomi vendor id onto the Firebase Analytics analytics-storage setting, as
 * granted when enabled and denied otherwise. The ad settings are not touched here.
 */
package com.tornemex.ie.core.didomi.vendors

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.setConsent

class GoogleAnalyticsListener : VendorsListener {

    override fun getVendorId() = "c:googleana-4TXnJigR"

    override fun setConsent(enabled: Boolean) {
        val status = if (enabled) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        Firebase.analytics.setConsent { analyticsStorage = status }
    }
}
