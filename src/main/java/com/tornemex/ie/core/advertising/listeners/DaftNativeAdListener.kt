/*
 * Callbacks through which ad loading reports a loaded ad, possibly null, or a failure.
 */
package com.tornemex.ie.core.advertising.listeners

interface DaftNativeAdListener<T> {
    fun onAdLoaded(adObject: T?)
    fun onAdFailed()
}
