/*
 * Calls the core's a method with the stored settings controller when run, so that call can be
 * handed to an executor and made later.
 */
package app.crashlytics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsController;

public final class CrashlyticsSettingsRunnable implements Runnable {
    public final int kind;
    public final CrashlyticsCore core;
    public final SettingsController controller;

    public CrashlyticsSettingsRunnable(CrashlyticsCore crashlyticsCore, SettingsController settingsController, int i) {
        this.kind = i;
        this.core = crashlyticsCore;
        this.controller = settingsController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 and any other value make the same call, so the kind never changes behaviour.
        switch (this.kind) {
            case 0:
                this.core.a(this.controller);
                return;
            default:
                this.core.a(this.controller);
                return;
        }
    }
}
