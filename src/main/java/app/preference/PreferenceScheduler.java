// Minimal stand-in for PreferenceGroupAdapter's handler and sync runnable (private in preference 1.1.1).
package app.preference;

import android.os.Handler;

import work.core.DeferredRunnable;

public final class PreferenceScheduler {
    public final Handler handler;
    public final DeferredRunnable updateRunnable;

    public PreferenceScheduler(Handler handler, DeferredRunnable updateRunnable) {
        this.handler = handler;
        this.updateRunnable = updateRunnable;
    }
}
