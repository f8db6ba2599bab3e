package com.tornemex.daftlogger;

import android.util.Log;

import com.tornemex.daftlogger.utils.CrashlyticsUtil;

/**
 * Call this instead of Log.e(TAG, message) to log the message also to Crashlytics.
 */
public abstract class DaftLog {

    /**
     * Logs at error priority; logcat is used only when Crashlytics throws IllegalStateException.
     */
    public static void logError(String tag, String message) {
        CrashlyticsUtil.log(Log.ERROR, tag, message);
    }

    /** Logs at debug priority, the same way. */
    public static void log(String tag, String message) {
        CrashlyticsUtil.log(Log.DEBUG, tag, message);
    }

}
