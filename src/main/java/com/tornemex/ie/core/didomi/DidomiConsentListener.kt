/*
 * On each Didomi consent change, asks DidomiManager to re-sync consent for all its vendor
 * listeners.
 */
package com.tornemex.ie.core.didomi

import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener

class DidomiConsentListener(private val manager: DidomiManager) : EventListener() {

    override fun consentChanged(event: ConsentChangedEvent) {
        manager.syncVendorConsents()
    }
}
