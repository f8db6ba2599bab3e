/*
 * Each vendor supplies its Didomi vendor id and applies a boolean consent.
 */
package com.tornemex.ie.core.didomi.vendors

interface VendorsListener {
    fun setConsent(enabled: Boolean)
    fun getVendorId(): String
}
