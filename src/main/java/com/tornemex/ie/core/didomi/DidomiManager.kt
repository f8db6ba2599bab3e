/*
 * Pushes current Didomi consent to a fixed list of three vendor listeners. For each listener, it
 * checks whether the listener's vendor id is among the user's globally enabled vendors. It then
 * passes that true or false to the listener's setConsent.
 */
package com.tornemex.ie.core.didomi

import com.tornemex.ie.core.didomi.vendors.GoogleAdsListener
import com.tornemex.ie.core.didomi.vendors.GoogleAnalyticsListener
import com.tornemex.ie.core.didomi.vendors.VendorsListener
import com.tornemex.ie.core.didomi.vendors.WootricListener
import io.didomi.sdk.Didomi

class DidomiManager {
    val vendorListeners: List<VendorsListener> = listOf(
        WootricListener(),
        GoogleAnalyticsListener(),
        GoogleAdsListener()
    )

    fun syncVendorConsents() {
        for (vendorListener in vendorListeners) {
            val vendorId = vendorListener.getVendorId()
            // An id missing from the enabled set gives false, so that vendor is switched off.
            val hasConsent = Didomi.getInstance().getUserStatus()
                .vendors
                .global
                .enabled
                .contains(vendorId)

            vendorListener.setConsent(hasConsent)
        }
    }
}
