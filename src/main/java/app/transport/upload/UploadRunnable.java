/*
 * Performs one upload round for a transport context under the uploader's guard and always signals
 * completion. It first submits a CallbackAdapter over the event store, then checks connectivity:
 * with a connected network it calls the uploader's a with the current attempt, otherwise it
 * submits a RetryScheduleCriticalSection. If the guard throws SynchronizationException, the same
 * next-attempt scheduling happens directly on the work scheduler.
 */
package app.transport.upload;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.callbacks2.CallbackAdapter;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.Objects;

public final class UploadRunnable
        implements Runnable {
    public final Uploader uploader;

    public UploadRunnable(Uploader uploader, TransportContext transportContext, int attempt, Runnable onComplete) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attempt = attempt;
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        TransportContext transportContext = this.transportContext;
        int attempt = this.attempt;
        Runnable onComplete = this.onComplete;
        Uploader uploader = this.uploader;
        SynchronizationGuard synchronizationGuard = uploader.f;
        try {
            EventStore eventStore = uploader.c;
            // A null event store throws NullPointerException here, before any guard call; the
            // catch below does not handle it, though onComplete still runs.
            Objects.requireNonNull(eventStore);
            CallbackAdapter callbackAdapter = new CallbackAdapter(eventStore, 4);
            ((SQLiteEventStore) synchronizationGuard).y(callbackAdapter);

            // The string is the connectivity system service name; getActiveNetworkInfo returns
            // null when no network is active, and that counts as offline.
            NetworkInfo networkInfo = ((ConnectivityManager) uploader.a.getSystemService("connectivity")).getActiveNetworkInfo();
            boolean isNetworkAvailable = networkInfo != null && networkInfo.isConnected();

            if (isNetworkAvailable) {
                uploader.a(transportContext, attempt);
            } else {
                RetryScheduleCriticalSection retryCriticalSection = new RetryScheduleCriticalSection(uploader, transportContext, attempt);
                ((SQLiteEventStore) synchronizationGuard).y(retryCriticalSection);
            }

        } catch (SynchronizationException synchronizationException) {
            WorkScheduler workScheduler = this.uploader.d;
            // A failure on attempt 0 reschedules as attempt 1, the same number
            // RetryScheduleCriticalSection would use.
            int nextAttempt = attempt + 1;
            ((JobInfoScheduler) workScheduler).a(transportContext, nextAttempt, false);
        } finally {
            // onComplete runs on every exit: success, the offline branch, a caught
            // SynchronizationException or any other exception.
            onComplete.run();
        }
    }

    public final Runnable onComplete;
    public final int attempt;
    public final TransportContext transportContext;
}
