/*
 * Reports whether the active network is connected. It uses ConnectivityManager from the given
 * context, or from DaftApp.instance when context is null, and returns false when there is no
 * active network.
 */
package com.tornemex.ie.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tornemex.ie.core.DaftApp;

public abstract class DaftConnectivity {
    // Check if the network is connected
    public static boolean isNetworkConnected(Context context) {
        final ConnectivityManager cm = (ConnectivityManager) (context == null ? DaftApp.instance :  context).getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
