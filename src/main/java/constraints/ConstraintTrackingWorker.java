// Minimal stand-in for work's ConstraintTrackingWorker state (private fields in work 2.9.1).
package constraints;

import androidx.work.impl.utils.futures.SettableFuture;

/**
 * The lock, flag and result future of a constraint tracking worker (private in work
 * 2.9.1's ConstraintTrackingWorker). The future ends with the inner worker's result or a
 * ListenableWorker.Result.Retry.
 */
public final class ConstraintTrackingWorker {
    public final Object lock = new Object();
    /**
     * Volatile, so a change made on one thread is seen by others without taking the lock.
     */
    public volatile boolean areConstraintsUnmet;
    public final SettableFuture<Object> future = SettableFuture.create();
}
