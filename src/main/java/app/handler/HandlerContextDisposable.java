/*
 * Gives a coroutine a handle for a task posted through a HandlerContext; disposing calls
 * removeCallbacks with the stored task on the context's c field.
 */
package app.handler;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class HandlerContextDisposable implements DisposableHandle {
    public final HandlerContext context;
    public final Runnable task;

    public HandlerContextDisposable(HandlerContext handlerContext, Runnable runnable) {
        this.context = handlerContext;
        this.task = runnable;
    }

    @Override // kotlinx.coroutines.DisposableHandle
    public final void dispose() {
        this.context.c.removeCallbacks(this.task);
    }
}
