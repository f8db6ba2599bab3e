/*
 * Maps consent for the vendor id "google" onto Firebase Analytics. One boolean sets ad storage, ad
 * personalization and ad user data to the same status: granted when enabled, denied otherwise.
 */
package com.tornemex.ie.core.didomi.vendors

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.setConsent

class GoogleAdsListener : VendorsListener {
    override fun getVendorId() = "google"

    override fun setConsent(enabled: Boolean) {
        val status = if (enabled) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        Firebase.analytics.setConsent {
            adStorage = status
            adPersonalization = status
            adUserData = status
        }
    }
}
