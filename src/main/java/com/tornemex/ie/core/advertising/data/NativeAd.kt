/*
 * Shared release hook for ad models backed by a cached native ad.
 */
package com.tornemex.ie.core.advertising.data

interface NativeAd {
    fun destroy()
}
