package com.tornemex.ie.core.advertising

import android.content.Context
import com.tornemex.ie.R
import com.tornemex.ie.core.advertising.data.InlineAd
import com.tornemex.ie.core.advertising.listeners.DaftNativeAdListener
import com.tornemex.ie.core.advertising.listeners.InlineAdLoadedListener
import com.tornemex.ie.core.advertising.listeners.NativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import java.util.Random

/**
 * A facade class for managing DFP banner ads.
 *
 * @param adUnitId          The DFP ad unit ID to request ads for.
 * @param useNativeAd       Flag for whether to attempt to use native ads.
 * @param adSize            The [com.google.android.gms.ads.AdSize] to use.
 * @param useFluidSize      Flag for whether to use [com.google.android.gms.ads.AdSize.FLUID].
 * @param targeting         A Map of targeting keys for the request.
 * @param context           The Context to load the view into.
 * @param contentUrl        The content URL if available.
 * @param fallbackAdUnitId  The ad unit for a banner ad view if the native ad fails.
 * @param adListener        A listener for loaded and failed banner ad views.
 */
class Banner(
        /*
         Ad unit to request ads for
         */
        var adUnitId: String,
        /*
        Whether to request a native ad first
         */
        var useNativeAd: Boolean = false,
        val adSize: AdSize = AdSize.MEDIUM_RECTANGLE,
        private val useFluidSize: Boolean,
        val targeting: Map<String, Any>?,
        private val context: Context,
        private val contentUrl: String? = null,
        private val fallbackAdUnitId: String? = null,
        /*
         Listener notified of banner ad view events
        */
        private val adListener: AdListener? = null) {

  /*
   Ad view to show
   */
  var adView: AdManagerAdView? = null

  /**
   * Set only on the native path.
   */
  private var nativeAdListener: DaftNativeAdListener<InlineAd>? = null

  var inlineAd: InlineAd? = null

  /**
   * Guards loadAd and loadFluidAd: while not IDLE, further calls return without requesting.
   */
  var loadingState: DfpLoadingState = DfpLoadingState.IDLE

  private fun addTargeting(builder: AdManagerAdRequest.Builder) {
    // Each request gets a random tiling value from 0 to 9.
    builder.addCustomTargeting("tiling", Random().nextInt(10).toString())
    if (targeting != null && targeting.isNotEmpty()) {
      for ((key, value) in targeting) {
        // Non-list targeting values are skipped.
        if (value is List<*>) {
          builder.addCustomTargeting(key, value as List<String>)
        }
      }
    }
  }

  /**
   * Requests a native ad if [useNativeAd] is set, otherwise a banner ad view.
   *
   */
  fun loadAd() {
    //Default is to attach a banner ad view
    if (useNativeAd) {
      // A second call while loading, or after RETRIEVED or FAILED_TO_LOAD, does nothing.
      if (loadingState != DfpLoadingState.IDLE) {
        return
      }
      loadingState = DfpLoadingState.LOADING

      nativeAdListener = object : DaftNativeAdListener<InlineAd> {
        override fun onAdFailed() {
          if (fallbackAdUnitId != null) {
            //Fall back to a banner ad view using the fallback ad unit
            useNativeAd = false
            // Reset to IDLE so loadFluidAd's guard passes; adUnitId now stays the fallback for any
            // later request.
            loadingState = DfpLoadingState.IDLE
            adUnitId = fallbackAdUnitId
            loadFluidAd()
          } else {
            loadingState = DfpLoadingState.FAILED_TO_LOAD
          }
        }

        override fun onAdLoaded(ad: InlineAd?) {
          // An impression is recorded as soon as the native ad arrives, if it has a cached ad.
          DfpLoadingState.RETRIEVED.also { loadingState = it }
          inlineAd = ad
          val cachedAd = ad?.getCachedAd()
          cachedAd?.recordImpression()
        }
      }

      val ab = AdLoader.Builder(context, adUnitId)
      // nativeAdListener was assigned just above, so the !! cannot fail.
      val adLoader = ab.forCustomFormatAd(context.resources.getString(R.string.dfp_srp_ad_template_id), InlineAdLoadedListener(nativeAdListener!!), null)
              .withAdListener(NativeAdListener(nativeAdListener!!))
              .build()

      // Same targeting and content URL as the banner request in loadFluidAd.
      adLoader.loadAd(AdManagerAdRequest.Builder().apply {
        addTargeting(this)
        if (!contentUrl.isNullOrEmpty()) {
          setContentUrl(contentUrl)
        }
      }.build())

    } else {
      loadFluidAd()
    }
  }

  private fun loadFluidAd() {
    if (loadingState != DfpLoadingState.IDLE) {
      return
    }
    loadingState = DfpLoadingState.LOADING
    adView = AdManagerAdView(context).apply {
      adUnitId = this@Banner.adUnitId
      if (useFluidSize) {
        // With useFluidSize, FLUID is offered alongside adSize.
        setAdSizes(this@Banner.adSize, AdSize.FLUID)
      } else {
        setAdSizes(this@Banner.adSize)
      }
      //Attach our listener which tracks the loading state
      adListener = object : AdListener() {
        override fun onAdFailedToLoad(errorCode: LoadAdError) {
          super.onAdFailedToLoad(errorCode)
          loadingState = DfpLoadingState.FAILED_TO_LOAD
          this@Banner.adListener?.onAdFailedToLoad(errorCode)
        }

        override fun onAdLoaded() {
          super.onAdLoaded()
          DfpLoadingState.RETRIEVED.also { loadingState = it }
          this@Banner.adListener?.onAdLoaded()
        }
      }
    }

    val adRequest2 = AdManagerAdRequest.Builder().apply {

      addTargeting(this)
      if (!contentUrl.isNullOrEmpty()) {
        setContentUrl(contentUrl)
      }
    }.build()

    adView?.loadAd(adRequest2)

  }
}
