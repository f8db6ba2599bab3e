// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, whose API is not served by the registry):
// the image asset type of native ads.
package com.google.android.gms.ads.nativead;

import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Uri getUri();
    }
}
