/*
 * Bridges Google Mobile Ads callbacks to a view. Every callback logs an info line to Crashlytics,
 * and load success or failure is then forwarded to listenerView, which must be assigned before an
 * ad loads.
 */
package com.tornemex.ie.util;

import android.util.Log;

import com.tornemex.daftlogger.utils.CrashlyticsUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class DaftGoogleDfpAdListener extends AdListener {

  public interface DfpListenerView {
    void onAdLoaded();

    void onAdFailedToLoad2();
  }

  public DfpListenerView listenerView;

  @Override
  public final void onAdFailedToLoad(LoadAdError errorCode) {
    // Only the error's message text is logged; the failure is reported onward without any error
    // details.
    CrashlyticsUtil.log(Log.INFO, "DaftGoogleDfpAdListener", errorCode.getMessage());
    listenerView.onAdFailedToLoad2();
  }

  @Override
  public final void onAdClosed() {
    CrashlyticsUtil.log(Log.INFO, "DaftGoogleDfpAdListener", "onAdClosed: type Publisher");
  }

  @Override
  public final void onAdLoaded() {
    CrashlyticsUtil.log(Log.INFO, "DaftGoogleDfpAdListener", "onAdLoaded");
    listenerView.onAdLoaded();
  }

  @Override
  public final void onAdOpened() {
    CrashlyticsUtil.log(Log.INFO, "DaftGoogleDfpAdListener", "onAdOpened: type Publisher ");

  }
}
