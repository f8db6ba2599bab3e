package com.tornemex.daftlogger.utils;

import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class CrashlyticsUtil {

    public static FirebaseCrashlytics crashlytics;

    /**
     * Returns the Crashlytics instance, looking it up on first use and caching it.
     * Callers catch IllegalStateException so that they keep working where Firebase is not set up.
     * @return the FirebaseCrashlytics instance
     */
    public static FirebaseCrashlytics getFirebaseCrashlytics() {
        // Only a successful lookup is cached, so a failing lookup is repeated on every call.
        if (crashlytics==null) {
            FirebaseCrashlytics fc = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
            // This NullPointerException is not caught by the methods below, which catch only
            // IllegalStateException.
            if (fc==null) throw new NullPointerException("FirebaseCrashlytics component is not present.");
            crashlytics = fc;
        }
        return crashlytics;
    }

    /**
     * Does nothing when Firebase is not initialised; the exception is dropped, not logged.
     */
    public static void recordException(Throwable e) {
        try {
            FirebaseCrashlytics crashlytics = getFirebaseCrashlytics();
            crashlytics.recordException(e);

        } catch (IllegalStateException ee) {
            // Firebase is not available. We won't log this in Crashlytics.
        }
    }

    /**
     * Prefixes a one-letter level, e.g. Log.WARN, tag "Net" and message "timeout" give "W/Net:
     * timeout".
     */
    public static void log(int priority, String tag, String message) {
        try {
            FirebaseCrashlytics crashlytics = getFirebaseCrashlytics();

            String abbreviatedLevel;
            switch(priority) {
                case Log.DEBUG:
                    abbreviatedLevel = "D/";
                    break;
                case Log.INFO:
                    abbreviatedLevel = "I/";
                    break;
                case Log.WARN:
                    abbreviatedLevel = "W/";
                    break;
                case Log.ERROR:
                    abbreviatedLevel = "E/";
                    break;
                case Log.ASSERT:
                    abbreviatedLevel = "A/";
                    break;
                // Log.VERBOSE and any unknown priority both get "V/".
                default:
                    abbreviatedLevel = "V/";
                    break;
            }

            String formattedMsg = abbreviatedLevel+tag+": "+message;

            crashlytics.log(formattedMsg);

        } catch (IllegalStateException e) {
            // Firebase is not available. We won't log this in Crashlytics.
            Log.println(priority, tag, message);
        }
    }

    /**
     * Unlike log, this writes nothing to logcat when Crashlytics is unavailable.
     */
    public static void logMessage(String tag, String message) {
        try {
            FirebaseCrashlytics crashlytics = getFirebaseCrashlytics();

            crashlytics.setCustomKey(tag, message);

        } catch (IllegalStateException ee) {
            // Firebase is not available. We won't log this in Crashlytics.
        }
    }

    public static void logException(Throwable e) {
        recordException(e);
    }

    /** Logs the error's message at error priority, then records the error itself. */
    public static void logErrorAndRecordException(Throwable e) {
        log(Log.ERROR, e.getClass().getSimpleName(), String.valueOf(e.getMessage()));
        recordException(e);
    }
}
