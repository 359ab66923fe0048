// Minimal stand-in for WorkerWrapper's result future (mFuture, package-private in work 2.9.1).
package app.work;

import futures.StateTracker;

public final class WorkRunner {
    public final StateTracker<Boolean> resultFuture = new StateTracker<>();
}
