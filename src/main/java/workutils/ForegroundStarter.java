// Minimal stand-in for work's WorkForegroundRunnable (future and worker package-private in work 2.9.1).
package workutils;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

/**
 * The future and worker of a foreground start (WorkForegroundRunnable's are package-private in
 * work 2.9.1).
 */
public final class ForegroundStarter {
    /**
     * Each starter has its own future; nothing here completes it.
     */
    public final SettableFuture<Void> future = SettableFuture.create();
    public final ListenableWorker worker;

    public ForegroundStarter(ListenableWorker worker) {
        this.worker = worker;
    }
}
