// Minimal stand-in for PreferenceGroupAdapter's handler and sync runnable (private in preference 1.1.1).
package app.preference;

import android.os.Handler;


public final class PreferenceScheduler {
    /**
     * Posting updateRunnable on this handler runs it on the handler's looper thread.
     */
    public final Handler handler;
    public final Runnable updateRunnable;

    public PreferenceScheduler(Handler handler, Runnable updateRunnable) {
        this.handler = handler;
        this.updateRunnable = updateRunnable;
    }
}
