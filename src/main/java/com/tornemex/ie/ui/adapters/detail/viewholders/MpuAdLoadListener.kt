/*
 * Reacts to the MPU banner's load result. On failure it hides the mpu_ad view; on success it shows
 * that view, stores it on the view holder and puts the banner into its container.
 */
package com.tornemex.ie.ui.adapters.detail.viewholders

import android.view.View
import android.widget.FrameLayout
import com.tornemex.ie.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class MpuAdLoadListener(
    private val viewHolder: SPPropertyDetailsViewHolder,
    private val adView: View
) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        adView.findViewById<View>(R.id.mpu_ad)?.let {
            with(viewHolder) { it.hideView() }
        }
    }

    override fun onAdLoaded() {
        val spacerView = adView.findViewById<View>(R.id.mpu_ad)
        viewHolder.mpuAdContainer = spacerView
        spacerView.visibility = View.VISIBLE

        val mpuAdContainer = viewHolder.mpuAdContainer?.findViewById<FrameLayout>(R.id.mpu_ad_container)
        // The child-count check stops a repeated load from adding the banner twice; mpuBanner must
        // be non-null here or !! throws.
        if (mpuAdContainer != null && mpuAdContainer.childCount == 0)
            mpuAdContainer.addView(viewHolder.mpuBanner!!.adView)
    }
}
