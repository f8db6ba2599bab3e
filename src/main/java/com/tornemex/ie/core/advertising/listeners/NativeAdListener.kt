/*
 * Adapts the ads AdListener to DaftNativeAdListener, reporting every load failure through
 * onAdFailed without passing on the error details.
 */
package com.tornemex.ie.core.advertising.listeners

import com.tornemex.ie.core.advertising.data.InlineAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdListener(val listener: DaftNativeAdListener<InlineAd>): AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        listener.onAdFailed()
    }
}
