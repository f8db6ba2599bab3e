/*
 * Adapts a Runnable to a Choreographer frame callback, running it once per posting and ignoring
 * the frame time.
 */
package app.frame;

import android.view.Choreographer;

public final class FrameCallbackRunnable implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public FrameCallbackRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long j) {
        this.runnable.run();
    }
}
