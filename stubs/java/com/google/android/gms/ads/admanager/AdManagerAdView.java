// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, whose API is not served by the registry):
// the banner view. It stays empty and every load reports no fill.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public class AdManagerAdView extends FrameLayout {
    private String adUnitId;
    private AdSize[] adSizes = new AdSize[0];
    private AdListener adListener;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdSizes(AdSize... adSizes) { this.adSizes = adSizes; }

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdManagerAdRequest request) {
        if (adListener != null) {
            final AdListener l = adListener;
            new android.os.Handler(android.os.Looper.getMainLooper())
                    .post(() -> l.onAdFailedToLoad(new LoadAdError(3, "No fill")));
        }
    }

    public void pause() {}

    public void resume() {}

    public void destroy() {}
}
