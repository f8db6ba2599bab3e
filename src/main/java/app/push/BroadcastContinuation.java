/*
 * Continuation on a broadcast-processing task. Only on Android O or later, and only when the
 * task's integer result is 402, it starts FcmBroadcastProcessor.a again with the stored context,
 * intent and foreground flag. Otherwise it returns the original task unchanged.
 */
package app.push;

import android.content.Context;
import android.content.Intent;

import app.callbacks.MultiCallbackHandler;
import app.executor.ExecutorSwitch;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

public final class BroadcastContinuation implements Continuation {
    public final Context context;
    public final Intent intent;
    public final boolean isForeground;

    public BroadcastContinuation(Context context, Intent intent, boolean isForeground) {
        this.context = context;
        this.intent = intent;
        this.isForeground = isForeground;
    }

    @Override
    public final Object then(Task task) {
        // The version check comes first, so on older releases the result is never read or unboxed.
        // The follow-up continuation uses ExecutorSwitch(2), which runs it on the completing
        // thread.
        return !PlatformVersion.isAtLeastO() || ((Integer) task.getResult()).intValue() != 402 ? task : FcmBroadcastProcessor.a(this.context, this.intent, this.isForeground).continueWith(new ExecutorSwitch(2), new MultiCallbackHandler(25));
    }
}
