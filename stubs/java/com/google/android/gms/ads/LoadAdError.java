// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, whose API is not served by the registry):
// the error handed to AdListener.onAdFailedToLoad.
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() { return message; }

}
