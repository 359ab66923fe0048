// Minimal stand-in for work's SerialExecutorImpl (scheduleNext package-private in work 2.9.1).
package workutils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.work.DispatchRunnable;

/**
 * Runs its tasks one after the other on the given executor (work's SerialExecutorImpl, whose
 * scheduleNext is package-private).
 */
public final class SequentialExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public SequentialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        synchronized (tasks) {
            tasks.add(new DispatchRunnable(this, 6, command));
            // A new command starts at once only when nothing is active. Otherwise it waits in the
            // queue until scheduleNext runs.
            if (active == null) {
                scheduleNext();
            }
        }
    }

    public void scheduleNext() {
        synchronized (tasks) {
            // active becomes null when the queue is empty, which lets the next execute start work
            // again. execute runs under the lock, so the executor must not block on it.
            if ((active = tasks.poll()) != null) {
                executor.execute(active);
            }
        }
    }
}
