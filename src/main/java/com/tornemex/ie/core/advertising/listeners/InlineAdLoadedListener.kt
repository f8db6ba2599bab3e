/*
 * Turns a loaded custom-format ad into an InlineAd by reading named text and image assets. It
 * stores the raw ad in NativeAdCache under the new model's hash, then hands the model to the
 * listener and records an impression. Because the ad is stored first, the listener can already
 * reach it through getCachedAd or destroy.
 */
package com.tornemex.ie.core.advertising.listeners

import android.util.Log
import com.tornemex.ie.core.advertising.NativeAdCache
import com.tornemex.ie.core.advertising.data.InlineAd
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

class InlineAdLoadedListener(val listener: DaftNativeAdListener<InlineAd>) : NativeCustomFormatAd.OnCustomFormatAdLoadedListener {
    override fun onCustomFormatAdLoaded(nativeAd: NativeCustomFormatAd) {
        Log.d("", "Native ad object assets ${nativeAd.getAvailableAssetNames()}")
        val inlineAd = InlineAd().apply {
            headerColor = nativeAd.getText("HeaderColor") as String?
            advertTitleText = nativeAd.getText("AdvertTitleText") as String?
            advertImageUri = nativeAd.getImage("AdvertImage")?.let { "${it.uri}" }
            title = nativeAd.getText("Title") as String?
            body = nativeAd.getText("Body") as String?
            caption = nativeAd.getText("Caption") as String?
            imageUri = nativeAd.getImage("Image")?.let { "${it.uri}" }
            action = nativeAd.getText("Action") as String?
            type = nativeAd.getText("Type") as String?
            agentPhone = nativeAd.getText("AgentPhone") as String?
            agentEmail = nativeAd.getText("AgentEmail") as String?
            // Missing or non-numeric agent ids fall back to 0
            agentId = (nativeAd.getText("AgentId") as String?)?.takeIf { it.trim().isNotEmpty()
                    && it.all { char -> char.isDigit() } }?.toInt() ?: 0
            // As with the other images, the logo is kept as the text of its URI, or null when
            // getImage returns null.
            agentLogoUri = nativeAd.getImage("AgentLogo")?.let { "${it.uri}" }
        }
        // Title and body are already set, so this key equals the hash that getCachedAd and destroy
        // compute later for the same model.
        synchronized(NativeAdCache.lock) {
            NativeAdCache.getInstance()?.put(inlineAd.hashCode(), nativeAd)
        }
        listener.onAdLoaded(inlineAd)
        nativeAd.recordImpression()
    }
}
