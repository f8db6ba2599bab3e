/*
 * Applies consent for vendor id "c:wootric" by setting WootricManager's isEnabled flag.
 */
package com.tornemex.ie.core.didomi.vendors

import com.tornemex.ie.util.wootric.WootricManager

class WootricListener : VendorsListener {

    override fun getVendorId() = "c:wootric"

    override fun setConsent(enabled: Boolean) {
        WootricManager.isEnabled = enabled
    }
}
