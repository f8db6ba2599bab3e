/*
 * Hands a transport context and its next attempt number to the uploader's work scheduler, cast to
 * JobInfoScheduler. UploadRunnable submits it as a critical section when no network is connected.
 */
package app.transport.upload;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class RetryScheduleCriticalSection implements SynchronizationGuard.CriticalSection {
    public final Uploader uploader;
    public final TransportContext transportContext;
    public final int attempt;

    public RetryScheduleCriticalSection(Uploader uploader, TransportContext transportContext, int attempt) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attempt = attempt;
    }

    @Override
    public final Object execute() {
        // The attempt is advanced by one, so a run on attempt 2 passes 3; execute returns null
        // because there is no result to give back.
        int nextAttempt = this.attempt + 1;
        ((JobInfoScheduler) this.uploader.d).a(this.transportContext, nextAttempt, false);
        return null;
    }
}
