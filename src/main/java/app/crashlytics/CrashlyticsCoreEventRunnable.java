/*
 * Defers recording a timestamped message: running it builds a d_2 from the core, timestamp and
 * message and hands it to a on the core's o.b field, doing no other work itself.
 */
package app.crashlytics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class CrashlyticsCoreEventRunnable implements Runnable {
    public final CrashlyticsCore core;
    public final long timestamp;
    public final String message;

    public CrashlyticsCoreEventRunnable(CrashlyticsCore crashlyticsCore, long j, String str) {
        this.core = crashlyticsCore;
        this.timestamp = j;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CrashlyticsCore crashlyticsCore = this.core;
        crashlyticsCore.o.b.a(new com.google.firebase.crashlytics.internal.common.d_2(crashlyticsCore, this.timestamp, this.message));
    }
}
