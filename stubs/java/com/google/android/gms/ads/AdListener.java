// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, whose API is not served by the registry):
// the ad-event callbacks the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdOpened() {}

    public void onAdClosed() {}
}
