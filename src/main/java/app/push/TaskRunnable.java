/*
 * Runnable that writes one value, keyed by the given string, into the default shared preferences
 * of the context it holds. Kind is stored, but every value takes the same branch.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tornemex.ie.core.preferences.PreferencesManager;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;
    public final Object extra;

    public TaskRunnable(Object target, Object value, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void run() {
        Object extra = this.extra;
        Object value = this.value;
        Object target = this.target;
        switch (kind) {
            default:
                Context context = (Context) target;
                // A null context makes the run do nothing, while a target that is not a Context
                // fails the cast above with an exception.
                if (context != null) {
                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    PreferencesManager.putPreferenceValue((String) value, extra, edit);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background; without it the edit would be discarded.
                    edit.apply();
                    return;
                }
                return;
        }
    }
}
