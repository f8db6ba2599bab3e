/*
 * Routes tasks by kind: 0 and 1 hand them to the shared ArchTaskExecutor instance by two different
 * paths, and any other value runs them at once.
 */
package app.executor;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class ExecutorSwitch implements Executor {
    public final int kind;

    public ExecutorSwitch(int i) {
        this.kind = i;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (kind) {
            case 0:
                ArchTaskExecutor.getInstance().b(runnable);
                return;
            case 1:
                ArchTaskExecutor.getInstance().a.b.execute(runnable);
                return;
            default:
                // Runs synchronously on the calling thread before execute returns.
                runnable.run();
                return;
        }
    }
}
