/*
 * Fetches this app's recorded process exit reasons from ActivityManager.
 */
package app.crashlytics;

import android.app.ActivityManager;

import java.util.List;

public abstract class ProcessExitReasons {
    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        List historicalProcessExitReasons;
        // A null package, pid 0 and a maximum of 0 ask for every record the system keeps for the
        // calling package.
        historicalProcessExitReasons = activityManager.getHistoricalProcessExitReasons(null, 0, 0);
        return historicalProcessExitReasons;
    }
}
