/*
 * A Runnable whose kind 0 reads a static field of AlarmManagerSchedulerBroadcastReceiver into a
 * local and discards it.
 */
package app.transport.upload;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class AlarmReceiverRunnable
        implements Runnable {
    public final int kind;

    public AlarmReceiverRunnable(int kind) {
        this.kind = kind;
    }

    private final void doNothing() {
    }

    @Override
    public final void run() {
        // Any kind other than 0 returns without doing anything.
        switch (this.kind) {
            case 0:
                // Only touches the receiver's static field
                int value = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            default:
        }
    }
}
