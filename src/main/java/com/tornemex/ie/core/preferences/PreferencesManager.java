/*
 * Reads and writes values in the app's default SharedPreferences through static helpers. The typed
 * getters fall back to the caller's default when the context is null or the key is absent.
 * putPreferenceValue maps a value's runtime type onto the matching editor call.
 * savePreferenceAsync and saveBundle both route their values through putPreferenceValue and finish
 * with apply, so they share its type rules.
 */
package com.tornemex.ie.core.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;


public abstract class PreferencesManager {
    public static boolean getBooleanPreference(Context context, String name, boolean d) {
        // A null context yields d without touching storage; each getter opens with the same guard.
        if (context == null) return d;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // rather than returning d.
        return sp.getBoolean(name, d);
    }

    /**
     * Unlike the boolean and string getters, the default comes before the key name here.
     */
    public static int getIntPreference(Context context, int d, String name) {
        if (context == null) return d;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(name, d);
    }

    public static String getStringPreference(Context context, String name, String d) {
        if (context == null) return d;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp != null ? sp.getString(name, d) : d;
    }

    /**
     * Only String, Integer, Boolean, Long and Float are written; any other type, or null, matches
     * no branch and leaves the key untouched, so a Double 2.5, for example, is silently dropped.
     * The caller must still apply or commit the editor.
     */
    public static void putPreferenceValue(String key, Object dataToSave, SharedPreferences.Editor editor) {
        if (dataToSave instanceof String) {
            editor.putString(key, (String) dataToSave);
        } else if (dataToSave instanceof Integer) {
            editor.putInt(key, (Integer) dataToSave);
        } else if (dataToSave instanceof Boolean) {
            editor.putBoolean(key, (Boolean) dataToSave);
        } else if (dataToSave instanceof Long) {
            editor.putLong(key, (Long) dataToSave);
        } else if (dataToSave instanceof Float) {
            editor.putFloat(key, (Float) dataToSave);
        }
    }

    public static void savePreferenceAsync(Context context, final String key, final Object value) {
        // The write runs on a new unpooled thread, and the caller returns without waiting for it.
        // A null context is skipped without error; apply writes asynchronously.
        Runnable r = () -> {
            if (context != null) {
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
                putPreferenceValue(key, value, edit);
                edit.apply();
            }
        };
        new Thread(r).start();
    }

    /**
     * A null context returns without writing anything.
     */
    public static void saveBundle(Context context, Bundle b) {
        if (context == null) return;

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        // Each entry goes through putPreferenceValue, so a key whose Bundle value is null or of an
        // unsupported type keeps its previously stored value.
        for (String key : b.keySet()) {
            Object o = b.get(key);
            putPreferenceValue(key, o, editor);
        }

        // One apply after the loop updates memory at once for every key in the Bundle and writes
        // them to disk asynchronously.
        editor.apply();
    }
}
