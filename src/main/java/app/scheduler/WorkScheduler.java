// Minimal stand-in for ArchTaskExecutor's main-thread posting under the names the code uses.
package app.scheduler;

import androidx.arch.core.executor.ArchTaskExecutor;

public final class WorkScheduler {
    private static final WorkScheduler INSTANCE = new WorkScheduler();

    public static WorkScheduler getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        ArchTaskExecutor.getInstance().postToMainThread(runnable);
    }
}
