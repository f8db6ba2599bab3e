/*
 * Writes one non-fatal Crashlytics event to persistence when run. It logs a debug line first and
 * then passes the event, session id and flag to d on the coordinator's persistence. Capturing all
 * three at construction lets the write be queued and run later.
 */
package app.crashlytics;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

public final class NonFatalEventWriteRunnable implements Runnable {
    public final SessionReportingCoordinator coordinator;
    public final CrashlyticsReport.Session.Event event;
    public final String sessionId;
    public final boolean flag;

    public NonFatalEventWriteRunnable(SessionReportingCoordinator sessionReportingCoordinator, CrashlyticsReport.Session.Event event, String str, boolean z) {
        this.coordinator = sessionReportingCoordinator;
        this.event = event;
        this.sessionId = str;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SessionReportingCoordinator coordinator = this.coordinator;
        Logger.a.b("disk worker: log non-fatal event to persistence", null);
        CrashlyticsReportPersistence persistence = coordinator.b;
        // The flag is passed through unchanged; this class does not read or interpret it.
        persistence.d(this.event, this.sessionId, this.flag);
    }
}
