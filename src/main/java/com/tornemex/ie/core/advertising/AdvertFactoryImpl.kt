/*
 * Loads text link native custom format ads. loadAds builds an AdLoader for the configured ad unit
 * and template, adds the targeting pairs, and sends one request. On success, the ad's Title and
 * Action texts are copied into a TextLinkAd. The ad itself is cached in NativeAdCache under that
 * object's hash code, then handed to the caller's listener. On failure, the same listener's
 * onAdFailed is called.
 */
package com.tornemex.ie.core.advertising

import android.content.Context
import android.content.res.Resources
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.tornemex.ie.R
import com.tornemex.ie.core.advertising.data.TextLinkAd
import com.tornemex.ie.core.advertising.listeners.DaftNativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

class AdvertFactoryImpl(private var context: Context) {

  private var resources: Resources = context.resources

  private val clickListener = NativeCustomFormatAd.OnCustomClickListener { _, _ ->
  }

  /**
   * Forwards the activity as a plain Context.
   */
  constructor(context: FragmentActivity) : this(context as Context)

  fun loadAds(dfpTargetingValues: Map<String, Any>, inlineAdListener: DaftNativeAdListener<TextLinkAd>) {
    val ab = AdLoader.Builder(context, this.resources.getString(R.string.dfp_native_text_link_ad))
    ab.forCustomFormatAd(this.resources.getString(R.string.dfp_text_link_ad_template_id), TextLinkAdLoadedListener(inlineAdListener), clickListener)
    //Admob specific ad listener
    ab.withAdListener(NativeAdListener(inlineAdListener))
    val adLoader = ab.build()
    val adManagerAdRequestBuilder = AdManagerAdRequest.Builder()
    for ((key, value) in dfpTargetingValues) {
      // Each value must be an ArrayList, or this throws ClassCastException before any request is
      // sent.
      adManagerAdRequestBuilder.addCustomTargeting(key, value as ArrayList<String>)
    }
    adLoader.loadAd(adManagerAdRequestBuilder.build())
  }

  private inner class NativeAdListener(private val listener: DaftNativeAdListener<*>) : AdListener() {

    override fun onAdFailedToLoad(errorCode: LoadAdError) {
      super.onAdFailedToLoad(errorCode)
      // Only failure reaches the caller here; success is delivered by TextLinkAdLoadedListener.
      listener.onAdFailed()
    }

    override fun onAdLoaded() {
      super.onAdLoaded()
      Log.v("AdvertFactory", "onAdLoaded")
    }
  }

  private inner class TextLinkAdLoadedListener(private var listener: DaftNativeAdListener<TextLinkAd>) : NativeCustomFormatAd.OnCustomFormatAdLoadedListener {
    override fun onCustomFormatAdLoaded(ad: NativeCustomFormatAd) {
      Log.v("AdvertFactory", "Native ad object assets " + ad.availableAssetNames)

      val tla = TextLinkAd()
      // A missing asset leaves title or action null.
      tla.title = ad.getText("Title") as String?
      tla.action = ad.getText("Action") as String?

      //Keep the ad so it can be found again by the hash of its TextLinkAd
      NativeAdCache.getInstance()?.put(tla.hashCode(), ad)

      listener.onAdLoaded(tla)
    }
  }

}
