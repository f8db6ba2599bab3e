/*
 * Delivers a changed rollouts state to a subscriber when run, so the notification can be posted to
 * an executor instead of made inline.
 */
package app.rollouts;

import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutsStateUpdateRunnable implements Runnable {
    public final int kind;
    public final RolloutsStateSubscriber listener;
    public final RolloutsState state;

    public RolloutsStateUpdateRunnable(RolloutsStateSubscriber rolloutsStateSubscriber, RolloutsState rolloutsState, int i) {
        this.kind = i;
        this.listener = rolloutsStateSubscriber;
        this.state = rolloutsState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both kinds cast the subscriber to CrashlyticsRemoteConfigListener, so any other
        // subscriber type throws ClassCastException at run time, and both make the same
        // onRolloutsStateChanged call with the stored state.
        switch (this.kind) {
            case 0:
                ((CrashlyticsRemoteConfigListener) this.listener).onRolloutsStateChanged(this.state);
                return;
            default:
                ((CrashlyticsRemoteConfigListener) this.listener).onRolloutsStateChanged(this.state);
                return;
        }
    }
}
