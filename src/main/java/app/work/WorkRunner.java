// Minimal stand-in for WorkerWrapper's result future (mFuture, package-private in work 2.9.1).
package app.work;

import androidx.work.impl.utils.futures.SettableFuture;

public final class WorkRunner {
    /**
     * Starts unset; a SettableFuture completes only once, and later sets are ignored.
     */
    public final SettableFuture<Boolean> resultFuture = SettableFuture.create();
}
