package com.tornemex.daftlogger.utils;

import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.b;

import app.crashlytics.CrashlyticsCoreEventRunnable;

public abstract class CrashlyticsUtil {

    public static FirebaseCrashlytics crashlytics;

    /**
     * Returns the Crashlytics instance, looking it up on first use and caching it.
     * Callers catch IllegalStateException so that they keep working where Firebase is not set up.
     * @return the FirebaseCrashlytics instance
     */
    public static FirebaseCrashlytics getCrashlytics() {
        // Only a successful lookup is cached, so a failing lookup is repeated on every call.
        if (crashlytics==null) {
            FirebaseCrashlytics fc = (FirebaseCrashlytics) FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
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
            FirebaseCrashlytics crashlytics = getCrashlytics();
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
            FirebaseCrashlytics crashlytics = getCrashlytics();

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

            CrashlyticsCore c = crashlytics.core;
            // The second argument is the current time minus c.d, in milliseconds.
            c.o.a.a(new CrashlyticsCoreEventRunnable(c, System.currentTimeMillis() - c.d, formattedMsg));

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
            FirebaseCrashlytics crashlytics = getCrashlytics();

            CrashlyticsCore c = crashlytics.core;
            c.o.a.a(new b(c, tag, message));

        } catch (IllegalStateException ee) {
            // Firebase is not available. We won't log this in Crashlytics.
        }
    }
}
